/*
 * Starts the game on the desktop: a 480x800 libGDX window running Main, with the stand-in for the
 * phone's ads and share sheet.
 */
package com.fenrotia;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Tic-tac-toe");
        config.setWindowedMode(Main.WIDTH, Main.HEIGHT);
        new Lwjgl3Application(new Main(new DesktopActionResolver()), config);
    }
}
