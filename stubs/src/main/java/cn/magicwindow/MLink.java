// Stand-in for MagicWindow's mLink router (no registry serves it; no link server is reached). It routes a link that
// is handed in to the screen registered for the link's key: the key is the link's "mw_key" query parameter, else its
// last path segment, else its host; the other query parameters go to the screen as string extras.
package cn.magicwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import cn.magicwindow.mlink.annotation.MLinkRouter;

import java.util.HashMap;
import java.util.Map;

public class MLink {
    private final Map<String, Class<?>> routes = new HashMap<>();

    /** Registers every activity in the app's manifest that carries @MLinkRouter, under each of its keys. */
    public void registerWithAnnotation(Context context) {
        ActivityInfo[] activities;
        try {
            activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (activities == null) {
            return;
        }
        for (ActivityInfo info : activities) {
            try {
                Class<?> screen = Class.forName(info.name, false, context.getClassLoader());
                MLinkRouter router = screen.getAnnotation(MLinkRouter.class);
                if (router != null) {
                    for (String key : router.keys()) {
                        routes.put(key, screen);
                    }
                }
            } catch (ClassNotFoundException | LinkageError e) {
                Log.w("MLink", "no class for " + info.name);
            }
        }
    }

    /** Opens the screen registered for the link's key; a link with no registered key opens nothing. */
    public void router(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        String key = uri.isHierarchical() ? uri.getQueryParameter("mw_key") : null;
        if (key == null) {
            key = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : uri.getHost();
        }
        Class<?> screen = routes.get(key);
        if (screen == null) {
            Log.w("MLink", "no screen for " + uri);
            return;
        }
        Intent intent = new Intent(context, screen);
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                if (!"mw_key".equals(name)) {
                    intent.putExtra(name, uri.getQueryParameter(name));
                }
            }
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
