/*
 * Records the selected tab on the main screen whenever the view pager selects a page. The owner is
 * cast to MainFragment, so it must be one.
 */
package bridges;

import androidx.viewpager2.widget.ViewPager2;

import melnotro.messagesincognito.hideseen.fragments.MainFragment;

public final class PageCallback extends ViewPager2.OnPageChangeCallback {

    public final int kind;

    public final Object owner;

    public PageCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        // Kind 2, the only one: keeps the main screen's current tab.
        ((MainFragment) owner).currentPage = position;
    }
}
