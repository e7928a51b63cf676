// Stand-in for RollViewPager (not served): OnItemClickListener, told which banner page was tapped.
package com.jude.rollviewpager;

public interface OnItemClickListener {
    void onItemClick(int position);
}
