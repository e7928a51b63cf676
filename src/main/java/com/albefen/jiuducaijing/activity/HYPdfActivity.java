package com.albefen.jiuducaijing.activity;

import android.os.Bundle;

import com.albefen.jiuducaijing.activity.faqs.HYWebActivity;

/**
 * A stock announcement (extras "title", "pdfUrl"), opened in the web screen at its address.
 */
public class HYPdfActivity extends HYWebActivity {

    @Override
    protected void handleExtras(Bundle extras) {
        Bundle page = new Bundle(extras);
        page.putString("url", extras.getString("pdfUrl"));
        super.handleExtras(page);
    }
}
