/*
 * Supplies the main screen's view pager with one ChatListFragment per messenger in the list it was
 * given. Each page learns its messenger only from the MESSENGER argument, which holds the enum
 * constant's name.
 */
package adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.ChatListFragment;

import chatdb.Messenger;

import java.util.List;

// A chat list page for each selected messenger.
public final class MessengerPagerAdapter extends FragmentStateAdapter {

    public final List<Messenger> messengers;

    public MessengerPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, List<Messenger> messengers) {
        super(fragmentManager, lifecycle);
        // The list is kept by reference; getItemCount reads its current size, so later changes to
        // it alter the page count.
        this.messengers = messengers;
    }

    @Override
    public Fragment createFragment(int position) {
        Bundle arguments = new Bundle();
        // ChatListFragment turns this name back into the constant with Messenger.valueOf, so both
        // sides stay in step.
        arguments.putString("MESSENGER", messengers.get(position).name());
        ChatListFragment page = new ChatListFragment();
        page.setArguments(arguments);
        return page;
    }

    @Override
    public int getItemCount() {
        return messengers.size();
    }
}
