/*
 * What the game asks of the host it runs on: banner and interstitial ads, and sharing the game.
 * The launcher hands an implementation to Main.
 */
package com.fenrotia.utils;

public interface ActionResolver {

    void showAds(boolean show);

    void showInterAds();

    boolean wasInterClosed();

    void resetInterClosed();

    int getInterAdFrequency();

    void share();
}
