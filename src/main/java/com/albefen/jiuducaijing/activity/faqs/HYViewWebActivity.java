package com.albefen.jiuducaijing.activity.faqs;

/**
 * The H5 page of a viewpoint or a news item (extras "url", "title", "isShare"), shown as
 * HYWebActivity shows it; callers close earlier copies through ActivityStack by this class.
 */
public class HYViewWebActivity extends HYWebActivity {
}
