/*
 * Plays one game of 3x3 tic-tac-toe between two humans or a human and a ComputerPlayer. Nine
 * textureless buttons act as board cells: a human touch or a computer move records the move in
 * Board and gives the cell the mover's texture, which also marks it as taken. turn indexes the
 * two-slot player array and flips after each move. Once Board reports a win or a full game, the
 * state leaves Run, ad calls are made, and render adds a dark overlay and a result banner. The
 * banner depends on the xFirstPlayer preference, which also decides who holds X at construction.
 */
package com.fenrotia.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector2;
import com.fenrotia.Main;
import com.fenrotia.board.Board;
import com.fenrotia.player.ComputerPlayer;
import com.fenrotia.player.HumanPlayer;
import com.fenrotia.player.Player;
import com.fenrotia.utils.Button;

class PlayState extends State {

	/**
	 * Used only to draw the half-transparent overlay after the game ends.
	 */
	private ShapeRenderer shapeRenderer = new ShapeRenderer();

	/**
	 * Run accepts moves; the other three values end the game and pick the banner in render.
	 */
	private enum GameState {
		Run, xWon, oWon, draw
	}

	/**
	 * Index into player, always 0 or 1; starting at 0 means player[0] moves first.
	 */
	private int turn;
	/**
	 * Seconds gathered while a computer player is waiting to move.
	 */
	private float delay;

	private GameState state;

	private int difficulty;
	private boolean firstPlayer;

	private Texture backgroundTexture;

	private Texture boardTexture;

	// Player information
	private Texture youWinTexture;
	private Texture youLoseTexture;

	private Texture player1WinsTexture;
	private Texture player2WinsTexture;

	private Texture drawTexture;

	private Button mainMenuButton;
	private Button restartButton;

	private Board board;
	/**
	 * Indexed [column][row]; a cell with a texture is taken.
	 */
	private Button[][] boardPosition;
	/**
	 * Slot 0 is the first mover and slot 1 the second.
	 */
	private Player[] player;

	PlayState(int difficulty, boolean firstPlayer, GameStateManager gsm) {
		super(gsm);

		cam.setToOrtho(false, Main.WIDTH, Main.HEIGHT);

		turn = 0;
		delay = 0;

		state = GameState.Run;

		this.difficulty = difficulty;
		this.firstPlayer = firstPlayer;

		backgroundTexture = new Texture(Gdx.files.internal("playBackground.png"));

		boardTexture = new Texture(Gdx.files.internal("board.png"));

		youWinTexture = new Texture(Gdx.files.internal("youWin.png"));
		youLoseTexture = new Texture(Gdx.files.internal("youLose.png"));

		player1WinsTexture = new Texture(Gdx.files.internal("player1wins.png"));
		player2WinsTexture = new Texture(Gdx.files.internal("player2wins.png"));

		drawTexture = new Texture(Gdx.files.internal("draw.png"));

		backgroundTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		boardTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		youWinTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		youLoseTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		player1WinsTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player2WinsTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		drawTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		mainMenuButton = new Button(30, 610, new Texture(Gdx.files.internal("buttons/mainMenuButton.png")));
		restartButton = new Button(250, 610, new Texture(Gdx.files.internal("buttons/restartButton.png")));

		board = new Board();

		boardPosition = new Button[3][3]; // game board is 3x3 in total
		for (int i = 0; i < 3; i++) { // columns
			for (int j = 0; j < 3; j++) { // rows
				// Cells are 134 pixels wide with a 143-pixel step, leaving 9-pixel gaps; column 2
				// starts at x 316 and ends at 450, and the top row ends at y 100 + 286 + 134 =
				// 520.
				boardPosition[i][j] = new Button(30 + i * 143, 100 + j * 143, 134, 134); // position changes along x and y axis
			}
		}
		
		player = new Player[2];
		// Difficulty 0 means two humans; any other value is handed to ComputerPlayer.
		if (difficulty == 0) { // human vs human
			
			// The preference decides whether the first mover gets X or O.
			if (Main.prefs.getBoolean("xFirstPlayer")) {
				
				player[0] = new HumanPlayer(1, new Texture(Gdx.files.internal("X.png")));
				player[1] = new HumanPlayer(2, new Texture(Gdx.files.internal("O.png")));
				
			} else {
				
				player[0] = new HumanPlayer(1, new Texture(Gdx.files.internal("O.png")));
				player[1] = new HumanPlayer(2, new Texture(Gdx.files.internal("X.png")));
				
			}
			
		} else { // human vs computer
			
			// The human is in slot 0 and so moves first.
			if (firstPlayer) { // player starts - you vs computer (AI)
				
				if (Main.prefs.getBoolean("xFirstPlayer")) {
					
					player[0] = new HumanPlayer(1, new Texture(Gdx.files.internal("X.png")));
					player[1] = new ComputerPlayer(difficulty, 2, new Texture(Gdx.files.internal("O.png")));
					
				} else {
					
					player[0] = new HumanPlayer(1, new Texture(Gdx.files.internal("O.png")));
					player[1] = new ComputerPlayer(difficulty, 2, new Texture(Gdx.files.internal("X.png")));
					
				}
				
			} else { // computer (AI) goes first
				
				// The computer takes slot 0 and moves first, while the ids stay 1 for the human
				// and 2 for the computer.
				if (Main.prefs.getBoolean("xFirstPlayer")) {
					System.out.println("1");
					player[0] = new ComputerPlayer(difficulty, 2, new Texture(Gdx.files.internal("O.png")));
					player[1] = new HumanPlayer(1, new Texture(Gdx.files.internal("X.png")));
					
				} else {
					System.out.println("2");
					player[0] = new ComputerPlayer(difficulty, 2, new Texture(Gdx.files.internal("X.png")));
					player[1] = new HumanPlayer(1, new Texture(Gdx.files.internal("O.png")));
					
				}
				
			}
			
		}

	}

	@Override
	public void update(float dt) {

		// menuButton- and restartButton was clicked
		// retrieve coordinates of click and check if menuButton or restartButton was pressed
		if (Gdx.input.justTouched()) {

			// Same screen-to-world mapping as MenuState, with y flipped against the 800-high
			// world.
			int x = (int) (Gdx.input.getX() / (Gdx.graphics.getWidth() / cam.viewportWidth));
			int y = (int) (Main.HEIGHT - Gdx.input.getY() / (Gdx.graphics.getHeight() / cam.viewportHeight));

			// These buttons start at y 610, above the board's top edge of 520, so a touch can't
			// hit both a button and a cell.
			if (mainMenuButton.isClicked(x, y)) {

				gsm.push(new MenuState(gsm));

			} else if (restartButton.isClicked(x, y)) {

				// Replaces this state with a fresh game using the same difficulty and move order.
				gsm.set(new PlayState(difficulty, firstPlayer, gsm));

			}

		}

		// the board is divided into 9 buttons so that they can be pressed
		// correspond to the X's and O's using Vector 2 on the board grid
		if (state == GameState.Run) {

			// Compares exact classes, so only HumanPlayer and ComputerPlayer instances are handled
			// here.
			if (player[turn].getClass() == HumanPlayer.class) {
				
				if (Gdx.input.justTouched()) {

					int x = (int) (Gdx.input.getX() / (Gdx.graphics.getWidth() / cam.viewportWidth));
					int y = (int) (Main.HEIGHT - Gdx.input.getY() / (Gdx.graphics.getHeight() / cam.viewportHeight));

					for (int i = 0; i < 3; i++) {
						for (int j = 0; j < 3; j++) {
							// The hasTexture test keeps a taken cell from being played again;
							// cells don't overlap, so one touch places at most one move.
							if (boardPosition[i][j].isClicked(x, y) && !boardPosition[i][j].hasTexture()) {

								// Board gets the move with the player's id for the win checks,
								// while the cell texture is only for drawing.
								board.placeAMove(new Vector2(i, j), player[turn].getId());

								boardPosition[i][j].setTexture(player[turn].getTexture());

								// Flips turn between 0 and 1.
								turn++;

								if (turn > 1)
									turn = 0;

							}

						}
					}

				}
				
			} else if (player[turn].getClass() == ComputerPlayer.class) {
				
				delay += dt;

				// At about 60 frames per second, dt is near 0.0167, so the computer moves on
				// roughly the nineteenth frame of its turn.
				if (delay > 0.3f) {

					// The returned vector's x and y are cast to int to index the cell grid.
					Vector2 move = ((ComputerPlayer) player[turn]).doMove(board);

					board.placeAMove(move, player[turn].getId());
					boardPosition[((int) move.x)][(int) move.y].setTexture(player[turn].getTexture());

					turn++;

					if (turn > 1)
						turn = 0;
					
					// Reset so the next computer turn waits the full delay again.
					delay = 0;

				}
				
			}

			// change game state if someone wins or game is draw
			if (board.hasXWon()) {
				
				// Checked every frame in Run right after any move; X is tested before O and both
				// before isGameOver, so a win is reported even if isGameOver also holds on that
				// board.
				Main.actionResolver.showAds(false);
				
		        // Advances the ad counter first, since it may reset the closed flag read on the
		        // next line.
		        handleInterAd();

				if (!Main.actionResolver.wasInterClosed()) 
					Main.actionResolver.showInterAds();
				
				Main.actionResolver.showAds(true);

				
				// Leaving Run stops this whole block, so the ad calls happen once per game.
				state = GameState.xWon;

			} else if (board.hasOWon()) {

				Main.actionResolver.showAds(false);
				
		        handleInterAd();

				if (!Main.actionResolver.wasInterClosed()) 
					Main.actionResolver.showInterAds();
				
				Main.actionResolver.showAds(true);

				state = GameState.oWon;

			} else if (board.isGameOver()) {

				Main.actionResolver.showAds(false);
				
		        handleInterAd();

				if (!Main.actionResolver.wasInterClosed()) 
					Main.actionResolver.showInterAds();
				
				Main.actionResolver.showAds(true);

				state = GameState.draw;

			}

		}

		// update camera
		cam.update();

	}

	@Override
	public void render(SpriteBatch sb) {

		// Puts drawing in the 480x800 world coordinates.
		sb.setProjectionMatrix(cam.combined);

		// render the background and board
		sb.begin();

		// draw background
		sb.draw(backgroundTexture, 0, 0);

		// draw board
		sb.draw(boardTexture, 30, 100);

		// Draws only taken cells, each marker at its cell's lower-left corner.
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				if (boardPosition[i][j].hasTexture()) {
					sb.draw(boardPosition[i][j].getTexture(), boardPosition[i][j].getPosition().x, boardPosition[i][j].getPosition().y);
				}
			}
		}

		// The batch is ended before the ShapeRenderer begins, since libGDX allows only one of them
		// to be drawing at a time.
		sb.end();

		// render transparent board if game over
		// transparent board to represent that game is over
		if (state != GameState.Run) {

			// Blending is needed for the overlay's 0.5 alpha to darken the board rather than cover
			// it.
			Gdx.gl.glEnable(GL20.GL_BLEND);
			Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

			shapeRenderer.setProjectionMatrix(cam.combined);

			shapeRenderer.begin(ShapeType.Filled);

			shapeRenderer.setColor(new Color(0, 0, 0, 0.5f));

			shapeRenderer.rect(0, 0, cam.viewportWidth, cam.viewportHeight);

			shapeRenderer.end();

			// Switched off again so later drawing isn't affected.
			Gdx.gl.glDisable(GL20.GL_BLEND);

		}

		// render the buttons and, if the game is over, who won or a draw
		sb.setProjectionMatrix(cam.combined);

		// A second batch pass draws the buttons and banner on top of the overlay.
		sb.begin();

		// draw buttons
		sb.draw(mainMenuButton.getTexture(), mainMenuButton.getPosition().x, mainMenuButton.getPosition().y);
		sb.draw(restartButton.getTexture(), restartButton.getPosition().x, restartButton.getPosition().y);

		// Each banner's y is 100 plus half the board texture's width minus half the banner's
		// height; with a 420-wide board and a 100-high banner that is 100 + 210 - 50 = 260.
		if (difficulty == 0) { // human vs human

			// With the preference set, player 1 was given X, so an X win shows the player 1
			// banner.
			if (Main.prefs.getBoolean("xFirstPlayer")) {

				if (state == GameState.xWon) {

					// draw player 1 wins
					sb.draw(player1WinsTexture, 30, 100 + boardTexture.getWidth() / 2 - player1WinsTexture.getHeight() / 2);

				} else if (state == GameState.oWon) {

					// draw player 2 wins
					sb.draw(player2WinsTexture, 30, 100 + boardTexture.getWidth() / 2 - player2WinsTexture.getHeight() / 2);

				} else if (state == GameState.draw) {

					// draw draw
					sb.draw(drawTexture, 30, 100 + boardTexture.getWidth() / 2 - drawTexture.getHeight() / 2);

				}

			} else {
				
				// Here player 1 was given O, so the X and O banners swap.
				if (state == GameState.xWon) {

					// draw player 2 wins
					sb.draw(player2WinsTexture, 30, 100 + boardTexture.getWidth() / 2 - player2WinsTexture.getHeight() / 2);

				} else if (state == GameState.oWon) {

					// draw player 1 wins
					sb.draw(player1WinsTexture, 30, 100 + boardTexture.getWidth() / 2 - player1WinsTexture.getHeight() / 2);

				} else if (state == GameState.draw) {

					// draw draw
					sb.draw(drawTexture, 30, 100 + boardTexture.getWidth() / 2 - drawTexture.getHeight() / 2);

				}

			}

		} else { // human vs AI

			// With the preference set, the human holds X in both move orders, so an X win means
			// the human won.
			if (Main.prefs.getBoolean("xFirstPlayer")) {

				if (state == GameState.xWon) {

					// draw you win
					sb.draw(youWinTexture, 30, 100 + boardTexture.getWidth() / 2 - youWinTexture.getHeight() / 2);

				} else if (state == GameState.oWon) {

					// draw you lose
					sb.draw(youLoseTexture, 30, 100 + boardTexture.getWidth() / 2 - youLoseTexture.getHeight() / 2);

				} else if (state == GameState.draw) {

					// draw draw
					sb.draw(drawTexture, 30, 100 + boardTexture.getWidth() / 2 - drawTexture.getHeight() / 2);

				}

			} else if (!Main.prefs.getBoolean("xFirstPlayer")) {
				
				// Otherwise the human holds O, so the win and lose banners swap.
				if (state == GameState.xWon) {

					// draw you lose
					sb.draw(youLoseTexture, 30, 100 + boardTexture.getWidth() / 2 - youLoseTexture.getHeight() / 2);

				} else if (state == GameState.oWon) {

					// draw you win
					sb.draw(youWinTexture, 30, 100 + boardTexture.getWidth() / 2 - youWinTexture.getHeight() / 2);

				} else if (state == GameState.draw) {

					// draw draw
					sb.draw(drawTexture, 30, 100 + boardTexture.getWidth() / 2 - drawTexture.getHeight() / 2);

				}

			}

		}

		sb.end();

	}

	@Override
	public void dispose() {

		// dispose textures
		backgroundTexture.dispose();
		boardTexture.dispose();

		youWinTexture.dispose();
		youLoseTexture.dispose();
		player1WinsTexture.dispose();
		player2WinsTexture.dispose();
		drawTexture.dispose();

		mainMenuButton.dispose();
		restartButton.dispose();

		// dispose all X's and O's, including those of a player who has not moved
		player[0].getTexture().dispose();
		player[1].getTexture().dispose();
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				// Only taken cells have a texture to release.
				if (boardPosition[i][j].hasTexture()) {
					boardPosition[i][j].dispose();
				}
			}
		}

		// dispose the shape renderer of the game over overlay
		shapeRenderer.dispose();

	}
	
	/**
	 * Cycles Main.adCount from 1 up to the interstitial frequency and back; with a frequency of 3
	 * it goes 1, 2, 3, 1, and only the step from 1 resets the closed flag.
	 */
	private void handleInterAd() {
		
        if (Main.adCount == 1)
        {
        	Main.actionResolver.resetInterClosed();
        	Main.adCount++;
        }
        else 
        {
        	if (Main.adCount == Main.actionResolver.getInterAdFrequency())
        		Main.adCount = 1;
        	else
        		Main.adCount++;
        }
	    		
	}

}
