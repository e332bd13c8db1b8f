/*
 * Ad listener that inherits every callback from the ads library's DefaultAdListener unchanged and
 * only keeps its owning white-list window.
 */
package com.telledex.punchback.blacklist;

import com.amazon.device.ads.DefaultAdListener;

final class AdListenerAdapter extends DefaultAdListener {
    final EditWhiteListWnd owner;

    AdListenerAdapter(EditWhiteListWnd owner) {
        this.owner = owner;
    }
}
