/*
 * Runs the start menu as two pages inside one state object: a main page and a single-player setup
 * page. Each frame, update maps a new touch into the 480x800 camera space and tests it against the
 * buttons of the current page. Main-page buttons switch to the setup page, start a two-human game,
 * open settings or call the share action. Setup-page buttons change the chosen difficulty and move
 * order, then Play pushes a PlayState built from them. render branches on the same page flag, so
 * it only draws the current page's buttons, while dispose releases both pages.
 */
package com.fenrotia.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.fenrotia.Main;
import com.fenrotia.utils.Button;

public class MenuState extends State {

	/**
	 * Selects which page update handles and render draws; switching it keeps the same object, so
	 * choices made on the setup page survive a trip back to the main page.
	 */
	private enum GameState {
		MainMenu, SinglePlayer
	}

	private GameState state;
	/**
	 * Holds 1, 2 or 3 from the Easy, Medium and Hard buttons and is passed to PlayState, which
	 * treats the value 0 sent by the multiplayer button as a game between two humans.
	 */
	private int difficulty;
	/**
	 * True when the human moves first; passed to PlayState together with difficulty.
	 */
	private boolean firstPlayer;

	
	private Texture mainMenuBackground;
	private Texture singlePlayerBackground;
	
	/**
	 * Each option has a pressed and a not-pressed texture, and the selection is shown by swapping
	 * which one the button holds.
	 */
	private Texture easyButtonNotPressedTexture;
	private Texture easyButtonPressedTexture;
	
	private Texture mediumButtonNotPressedTexture;
	private Texture mediumButtonPressedTexture;
	
	private Texture hardButtonNotPressedTexture;
	private Texture hardButtonPressedTexture;
	
	private Texture firstButtonNotPressedTexture;
	private Texture firstButtonPressedTexture;
	
	private Texture secondButtonNotPressedTexture;
	private Texture secondButtonPressedTexture;
	
	private Button singlePlayerButton;
	private Button multiPlayerButton;
	private Button settingsButton;
	private Button shareButton;

	private Button easyButton;
	
	private Button mediumButton;
	
	private Button hardButton;
	
	private Button firstButton;
	
	private Button secondButton;
	
	private Button playButton;
	
	private Button backButton;

	public MenuState(GameStateManager gsm) {
		super(gsm);

		// Sets a fixed 480x800 world with y pointing up; every button position and the touch
		// conversion in update assume these numbers.
		cam.setToOrtho(false, Main.WIDTH, Main.HEIGHT);

		state = GameState.MainMenu;
		// These defaults must match the textures the Easy and first buttons start with below,
		// which show Easy and first-to-move as selected.
		difficulty = 1;
		firstPlayer = true;
		
		mainMenuBackground = new Texture(Gdx.files.internal("menuBackground.png"));
		singlePlayerBackground = new Texture(Gdx.files.internal("singlePlayerBackground.png"));
		
		easyButtonNotPressedTexture = new Texture(Gdx.files.internal("buttons/easyButtonNotPressed.png"));
		easyButtonPressedTexture = new Texture(Gdx.files.internal("buttons/easyButtonPressed.png"));
		
		mediumButtonNotPressedTexture = new Texture(Gdx.files.internal("buttons/mediumButtonNotPressed.png"));
		mediumButtonPressedTexture = new Texture(Gdx.files.internal("buttons/mediumButtonPressed.png"));
		
		hardButtonNotPressedTexture = new Texture(Gdx.files.internal("buttons/hardButtonNotPressed.png"));
		hardButtonPressedTexture = new Texture(Gdx.files.internal("buttons/hardButtonPressed.png"));
		
		firstButtonNotPressedTexture = new Texture(Gdx.files.internal("buttons/firstToMoveButtonNotPressed.png"));
		firstButtonPressedTexture = new Texture(Gdx.files.internal("buttons/firstToMoveButtonPressed.png"));
		
		secondButtonNotPressedTexture = new Texture(Gdx.files.internal("buttons/secondToMoveButtonNotPressed.png"));
		secondButtonPressedTexture = new Texture(Gdx.files.internal("buttons/secondToMoveButtonPressed.png"));

		mainMenuBackground.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		singlePlayerBackground.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		singlePlayerButton = new Button(50, 500, new Texture(Gdx.files.internal("buttons/singlePlayerButton.png")));
		multiPlayerButton = new Button(50, 350, new Texture(Gdx.files.internal("buttons/multiPlayerButton.png")));
		settingsButton = new Button(50, 200, new Texture(Gdx.files.internal("buttons/settingsButton.png")));
		shareButton = new Button(50, 50, new Texture(Gdx.files.internal("buttons/shareButton.png")));

		// Easy starts with its pressed texture because difficulty starts at 1.
		easyButton = new Button(30, 520, easyButtonPressedTexture);
		mediumButton = new Button(180, 520, mediumButtonNotPressedTexture);
		hardButton = new Button(330, 520, hardButtonNotPressedTexture);

		// First-to-move starts pressed because firstPlayer starts true.
		firstButton = new Button(30, 400, firstButtonPressedTexture);
		secondButton = new Button(250, 400, secondButtonNotPressedTexture);
		
		playButton = new Button(50, 250, new Texture(Gdx.files.internal("buttons/playButton.png")));
		
		backButton = new Button(50, 100, new Texture(Gdx.files.internal("buttons/backButton.png")));
	}

	@Override
	public void update(float dt) {

		if (state == GameState.MainMenu) {

			// check if any button on main menu was clicked
			if (Gdx.input.justTouched()) {

				// Scales the screen pixel to the 480-wide world; on a 960-pixel-wide screen the
				// factor is 2, so a touch at x 200 maps to 100.
				int x = (int) (Gdx.input.getX() / (Gdx.graphics.getWidth() / cam.viewportWidth));
				// Screen y grows downward while the camera's grows upward, so the scaled value is
				// subtracted from 800; a touch at y 400 on a 1600-pixel-tall screen gives 800 -
				// 200 = 600.
				int y = (int) (Main.HEIGHT - Gdx.input.getY() / (Gdx.graphics.getHeight() / cam.viewportHeight));

				// The else-if chain lets one touch trigger at most one button.
				if (singlePlayerButton.isClicked(x, y)) {

					state = GameState.SinglePlayer;

				} else if (multiPlayerButton.isClicked(x, y)) {

					// Difficulty 0 tells PlayState to set up two human players.
					gsm.push(new PlayState(0, true, gsm));

				} else if (settingsButton.isClicked(x, y)) {

					gsm.push(new SettingsState(gsm));

				} else if (shareButton.isClicked(x, y)) {

					Main.actionResolver.share();

				}

			}

		} else if (state == GameState.SinglePlayer) {

			// check if any button on singlePlayer was clicked
			if (Gdx.input.justTouched()) {

				int x = (int) (Gdx.input.getX() / (Gdx.graphics.getWidth() / cam.viewportWidth));
				int y = (int) (Main.HEIGHT - Gdx.input.getY() / (Gdx.graphics.getHeight() / cam.viewportHeight));

				// Each choice sets the value and refreshes all textures in its group, so exactly
				// one of Easy, Medium and Hard, and one of first and second, shows as pressed.
				if (easyButton.isClicked(x, y)) {

					difficulty = 1;
					easyButton.setTexture(easyButtonPressedTexture);
					mediumButton.setTexture(mediumButtonNotPressedTexture);
					hardButton.setTexture(hardButtonNotPressedTexture);
					
				} else if (mediumButton.isClicked(x, y)) {
					
					difficulty = 2;
					easyButton.setTexture(easyButtonNotPressedTexture);
					mediumButton.setTexture(mediumButtonPressedTexture);
					hardButton.setTexture(hardButtonNotPressedTexture);
					
				} else if (hardButton.isClicked(x, y)) {
					
					difficulty = 3;
					easyButton.setTexture(easyButtonNotPressedTexture);
					mediumButton.setTexture(mediumButtonNotPressedTexture);
					hardButton.setTexture(hardButtonPressedTexture);
					
				} else if (firstButton.isClicked(x, y)) {
					
					firstPlayer = true;
					firstButton.setTexture(firstButtonPressedTexture);
					secondButton.setTexture(secondButtonNotPressedTexture);
					
				} else if (secondButton.isClicked(x, y)) {
					
					firstPlayer = false;
					firstButton.setTexture(firstButtonNotPressedTexture);
					secondButton.setTexture(secondButtonPressedTexture);
					
				} else if (playButton.isClicked(x, y)) {
					
					// Uses whatever difficulty and order are currently selected.
					gsm.push(new PlayState(difficulty, firstPlayer, gsm));
					
				} else if (backButton.isClicked(x, y)) {
					
					// Returns to the main page without resetting the selections.
					state = GameState.MainMenu;

				}

			}

		}

		cam.update();

	}

	@Override
	public void render(SpriteBatch sb) {

		// Makes draw coordinates use the 480x800 world rather than screen pixels.
		sb.setProjectionMatrix(cam.combined);

		sb.begin();

		// Only the current page is drawn, matching the buttons update tests.
		if (state == GameState.MainMenu) {

			// render main menu background
			sb.draw(mainMenuBackground, 0, 0);

			// render main menu page buttons
			sb.draw(singlePlayerButton.getTexture(), singlePlayerButton.getPosition().x, singlePlayerButton.getPosition().y);
			sb.draw(multiPlayerButton.getTexture(), multiPlayerButton.getPosition().x, multiPlayerButton.getPosition().y);
			sb.draw(settingsButton.getTexture(), settingsButton.getPosition().x, settingsButton.getPosition().y);
			sb.draw(shareButton.getTexture(), shareButton.getPosition().x, shareButton.getPosition().y);

		} else if (state == GameState.SinglePlayer) {

			// render singlePlayer page background
			sb.draw(singlePlayerBackground, 0, 0);

			// render singlePlayer page buttons
			sb.draw(easyButton.getTexture(), easyButton.getPosition().x, easyButton.getPosition().y);
			sb.draw(mediumButton.getTexture(), mediumButton.getPosition().x, mediumButton.getPosition().y);
			sb.draw(hardButton.getTexture(), hardButton.getPosition().x, hardButton.getPosition().y);	

			sb.draw(firstButton.getTexture(), firstButton.getPosition().x, firstButton.getPosition().y);
			sb.draw(secondButton.getTexture(), secondButton.getPosition().x, secondButton.getPosition().y);
			
			sb.draw(playButton.getTexture(), playButton.getPosition().x, playButton.getPosition().y);
			sb.draw(backButton.getTexture(), backButton.getPosition().x, backButton.getPosition().y);
			
		}

		sb.end();

	}

	@Override
	public void dispose() {
		
		// Releases the backgrounds and buttons of both pages, whichever is shown.

		// dispose all textures from main menu page
		mainMenuBackground.dispose();

		singlePlayerButton.dispose();
		multiPlayerButton.dispose();
		settingsButton.dispose();
		shareButton.dispose();

		// dispose all textures from single player page
		singlePlayerBackground.dispose();
		
		// Both textures of each option, since its button holds only one of them.
		easyButtonNotPressedTexture.dispose();
		easyButtonPressedTexture.dispose();
		mediumButtonNotPressedTexture.dispose();
		mediumButtonPressedTexture.dispose();
		hardButtonNotPressedTexture.dispose();
		hardButtonPressedTexture.dispose();
		
		firstButtonNotPressedTexture.dispose();
		firstButtonPressedTexture.dispose();
		secondButtonNotPressedTexture.dispose();
		secondButtonPressedTexture.dispose();
		
		playButton.dispose();
		backButton.dispose();

	}

}
