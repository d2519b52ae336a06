/*
 * Stand-in for the phone's ad network and share sheet, neither of which exists on the desktop: it
 * prints what the game asks for. An interstitial counts as closed once it is shown, as when a
 * player closes it.
 */
package com.fenrotia;

import com.fenrotia.utils.ActionResolver;

public class DesktopActionResolver implements ActionResolver {

    private boolean interClosed;

    @Override
    public void showAds(boolean show) {
        System.out.println(show ? "Ads: banner shown" : "Ads: banner hidden");
    }

    @Override
    public void showInterAds() {
        System.out.println("Ads: interstitial shown");
        interClosed = true;
    }

    @Override
    public boolean wasInterClosed() {
        return interClosed;
    }

    @Override
    public void resetInterClosed() {
        interClosed = false;
    }

    @Override
    public int getInterAdFrequency() {
        return 3;
    }

    @Override
    public void share() {
        System.out.println("Share: the game asked to be shared");
    }
}
