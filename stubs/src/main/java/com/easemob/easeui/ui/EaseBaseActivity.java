// Stand-in for Easemob EaseUI's EaseBaseActivity (no registry serves it): the base of the older helpdesk screens.
package com.easemob.easeui.ui;

import android.support.v4.app.FragmentActivity;

public class EaseBaseActivity extends FragmentActivity {
}
