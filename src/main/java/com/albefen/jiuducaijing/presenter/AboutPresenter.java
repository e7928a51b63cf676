/*
 * Asks the shared ApiClient for about-us content and hands it to the AboutMeView. Separately, it
 * reads the installed app's version name from the PackageManager and shows it as text.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.AboutMe;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.AboutMeView;

public class AboutPresenter extends BasePresenter<AboutMeView> {

    public AboutPresenter(AboutMeView view, Context context) {
        super(view, context);
    }

    /**
     * A successful response goes to showAboutMe unchanged. The error callback is empty, so a
     * failed request leaves the view as it was.
     */
    public void loadAboutMe() {
        ApiClient.getInstance().getAboutUs(
                addCallback(new BaseSubscriber<AboutMe>() {
                                           @Override
                                           public void onSuccess(AboutMe aboutMe) {
                                               handleAboutMe(aboutMe);
                                           }

                                           public void handleAboutMe(AboutMe aboutMe) {
                                               view.showAboutMe(aboutMe);
                                           }

                                           @Override
                                           public void onError(Throwable error) { }
                                       }
                ));
    }

    public void loadVersionInfo() {
        // Any exception from the package lookup lands in the catch, such as
        // PackageManager.NameNotFoundException, and then no version text is shown.
        try {
            int currentCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            String currentVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            view.showAboutMeText(currentVersion);
        } catch (Exception e) {
           e.getMessage();
        }
    }

}
