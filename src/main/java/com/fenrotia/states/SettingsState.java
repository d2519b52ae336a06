/*
 * Builds a settings screen where the player chooses whether X or O moves first and switches music
 * on or off, saving each choice to Main.prefs as soon as it is made. The constructor loads the
 * textures and sets each button's starting image from the stored preferences. Each update checks
 * for a new touch, converts it to camera space and passes it to at most one button. That button
 * changes its image, writes the preference and flushes it. render draws the current button images,
 * and dispose releases the loaded resources.
 */
package com.fenrotia.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.fenrotia.Main;
import com.fenrotia.utils.Button;

class SettingsState extends State {

    private Texture background;

    private Texture xTexture;
    private Texture oTexture;

    /**
     * These two images are swapped between the two selection buttons. The first-player button
     * shows firstPlayerSelectedTexture only while xFirstPlayer is true.
     */
    private Texture firstPlayerSelectedTexture;
    private Texture secondPlayerSelectedTexture;

    private Texture noSoundButtonTexture;
    private Texture soundButtonTexture;

    private Button selectFirstPlayerButton;
    private Button selectSecondPlayerButton;
    private Button soundButton;
    private Button backButton;

    SettingsState(GameStateManager gsm) {
        super(gsm);
        cam.setToOrtho(false,Main.WIDTH,Main.HEIGHT);

        background = new Texture(Gdx.files.internal("settingsBackground.png"));
        xTexture = new Texture(Gdx.files.internal("X.png"));
        oTexture = new Texture(Gdx.files.internal("O.png"));

        firstPlayerSelectedTexture = new Texture(Gdx.files.internal("firstPlayerSelected.png"));
        secondPlayerSelectedTexture = new Texture(Gdx.files.internal("secondPlayerSelected.png"));

        background.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        xTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        oTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        noSoundButtonTexture = new Texture(Gdx.files.internal("buttons/noSound.png"));
        soundButtonTexture = new Texture(Gdx.files.internal("buttons/sound.png"));

        // The second button always gets the opposite image, so exactly one choice looks selected
        // when the screen opens.
        if(Main.prefs.getBoolean("xFirstPlayer")) {
            selectFirstPlayerButton = new Button(30,300,
                    firstPlayerSelectedTexture);
            selectSecondPlayerButton = new Button(250,300,
                    secondPlayerSelectedTexture);
        } else {
            selectFirstPlayerButton = new Button(30,300,
                    secondPlayerSelectedTexture);
            selectSecondPlayerButton = new Button(250,300,
                    firstPlayerSelectedTexture);
        }

        // The starting icon follows the stored music flag, not whether the music is actually
        // playing.
        if(Main.prefs.getBoolean("music")) {
            soundButton = new Button(50,160,
                    soundButtonTexture);
        } else {
            soundButton = new Button(50,160,
                    noSoundButtonTexture);
        }

        backButton = new Button(50,30,
                new Texture(Gdx.files.internal("buttons/backButton.png")));
    }

    @Override
    public void update(float dt) {

        if(Gdx.input.justTouched()) {

            // Map screen touch coordinates to camera space (y axis flipped)
            int x = (int) (Gdx.input.getX() / (Gdx.graphics.getWidth() / cam.viewportWidth));
            // Example: with a viewport 800 tall in a window 1600 tall, a touch at screen y 400
            // becomes 800 - 400/2 = 600.
            int y = (int) (Main.HEIGHT - (Gdx.input.getY() / (Gdx.graphics.getHeight() / cam.viewportHeight)));

            // The else-if chain handles only one button per touch, tested in this order. If button
            // areas overlapped, the earlier button would win.
            if(selectFirstPlayerButton.isClicked(x,y)) {
                selectFirstPlayerButton.setTexture(firstPlayerSelectedTexture);
                selectSecondPlayerButton.setTexture(secondPlayerSelectedTexture);
                Main.prefs.putBoolean("xFirstPlayer",true);
                // Flushing right away keeps the choice even if the app is closed without leaving
                // this screen.
                Main.prefs.flush();
            } else if(selectSecondPlayerButton.isClicked(x,y)) {
                selectFirstPlayerButton.setTexture(secondPlayerSelectedTexture);
                selectSecondPlayerButton.setTexture(firstPlayerSelectedTexture);
                Main.prefs.putBoolean("xFirstPlayer",false);
                Main.prefs.flush();
            } else if(soundButton.isClicked(x,y)) {
                // The toggle reads the saved flag to choose a direction, so the flag and the icon
                // change together.
                if(Main.prefs.getBoolean("music")) {
                    Main.music.pause();
                    soundButton.setTexture(noSoundButtonTexture);
                    Main.prefs.putBoolean("music",false);
                    Main.prefs.flush();
                } else {
                    // Looping is set before play so the track repeats after being resumed from
                    // this screen.
                    Main.music.setLooping(true);
                    Main.music.play();
                    soundButton.setTexture(soundButtonTexture);
                    Main.prefs.putBoolean("music",true);
                    Main.prefs.flush();
                }
            } else if(backButton.isClicked(x,y)) {
                // Disposes this screen and goes back to the menu that opened it.
                gsm.pop();
            }
        }

        // This refreshes cam.combined, which render uses as its projection.
        cam.update();
    }

    @Override
    public void render(SpriteBatch sb) {
        sb.setProjectionMatrix(cam.combined);
        sb.begin();
        // The background is drawn first so the buttons and labels appear on top of it.
        sb.draw(background,0,0);
        sb.draw(selectFirstPlayerButton.getTexture(),
                selectFirstPlayerButton.getPosition().x,
                selectFirstPlayerButton.getPosition().y);
        sb.draw(selectSecondPlayerButton.getTexture(),
                selectSecondPlayerButton.getPosition().x,
                selectSecondPlayerButton.getPosition().y);
        // The X and O labels sit at fixed offsets above the two selection buttons at y 300.
        sb.draw(xTexture,63,437);
        sb.draw(oTexture,283,437);
        sb.draw(soundButton.getTexture(),
                soundButton.getPosition().x,
                soundButton.getPosition().y);
        sb.draw(backButton.getTexture(),
                backButton.getPosition().x,
                backButton.getPosition().y);
        sb.end();
    }

    @Override
    public void dispose() {
        // Call this once, after the state is no longer rendered.
        background.dispose();
        selectFirstPlayerButton.dispose();
        selectSecondPlayerButton.dispose();
        xTexture.dispose();
        oTexture.dispose();
        soundButtonTexture.dispose();
        noSoundButtonTexture.dispose();
        backButton.dispose();
    }
}
