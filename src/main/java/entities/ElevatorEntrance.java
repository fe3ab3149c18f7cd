/*
 * Animates an elevator door that cycles through closed, opening, open and closing, and counts one
 * arrival each time it finishes opening. Four public flags hold the state, one set at a time.
 * getFrame is meant to run once per rendered frame: it counts down frame-based waits, flips the
 * flags, lets IsAnimationOver settle finished animations, picks the texture and advances the
 * animation clocks. How long the door waits and how fast it moves are chosen from
 * JalneTorGame.ExtractionTimer when each animation ends. The three sounds created in the
 * constructor are released by dispose.
 */
package entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.jalnetor.game.GameScreen;
import com.jalnetor.game.JalneTorGame;

public class ElevatorEntrance extends Sprite
{
	public enum State {CLOSED, OPENING, OPEN, CLOSING}
	public State currentState;
	public State previousState;
	
	private Animation<TextureRegion> opening;
	private Animation<TextureRegion> closing;
	private TextureRegion closed;
	private TextureRegion open;
	
	/**
	 * Seconds elapsed in the opening and closing animations; each clock runs only while its flag
	 * is set and drops back to 0 otherwise, so every run starts from its first frame.
	 */
	private float _animOpenDoorTimer;
	private float _animCloseDoorTimer;
	
	public Color color;
	public Rectangle rect;
	
	private int _sw, _sh;
	
	public boolean isClosed = true;
	public boolean isOpen;
	public boolean isOpening;
	public boolean isClosing;
	
	/**
	 * Both waits count getFrame calls, not seconds: spawnTimer is how long the door stays closed
	 * and isItTimeToCloseTheDoorTimer how long it stays open. Both start at 0, so the very first
	 * call opens the door.
	 */
	private int spawnTimer;
	private boolean isElevatorActive;
	private int isItTimeToCloseTheDoorTimer;
	
	/**
	 * Each is incremented once per completed opening; this class never reads or resets them.
	 */
	public int NumberOfCakeEaters;
	public int NumberOfBirds;
	
	private Sound bellRing;
	private Sound doorClose;
	private Sound doorOpen;
	
	public ElevatorEntrance(int _x, int _y, final GameScreen screen)
	{
		rect = new Rectangle();
		rect.x = _x;
		rect.y = _y;
		rect.width = 100;
		rect.height = 100;
		
		_sw = 100;
		_sh = 100;
		
		bellRing = Gdx.audio.newSound(Gdx.files.internal("sfx/bellRing.ogg"));
        doorClose = Gdx.audio.newSound(Gdx.files.internal("sfx/doorClose.ogg"));
        doorOpen = Gdx.audio.newSound(Gdx.files.internal("sfx/doorOpen.ogg"));
		
		currentState = State.CLOSED;
		previousState = State.CLOSED;
				
		_animOpenDoorTimer = 0;
		_animCloseDoorTimer = 0;
		
		// The atlas region is a grid of 100-pixel cells, four to a row: closed is the cell at
		// column 0 row 0, and open is the cell at column 0 row 3.
		closed = new TextureRegion(screen.getElevatorAtlas().findRegion("ElevatorRoof"), 0, 0, _sw, _sh);
		open = new TextureRegion(screen.getElevatorAtlas().findRegion("ElevatorRoof"), 0, 3 * _sh, _sw, _sh); 
		
		Array<TextureRegion> frames = new Array<TextureRegion>();
		
		// Opening plays the twelve cells from column 1 row 0 through column 0 row 3 in reading
		// order, ending on the open cell; at 0.1 s per frame it lasts 1.2 s.
		frames.add(new TextureRegion(screen.getElevatorAtlas().findRegion("ElevatorRoof"), 1 * _sw, 0 * _sh, _sw, _sh));
		frames.add(new TextureRegion(screen.getElevatorAtlas().findRegion("ElevatorRoof"), 2 * _sw, 0 * _sh, _sw, _sh));
		frames.add(new TextureRegion(screen.getElevatorAtlas().findRegion("ElevatorRoof"), 3 * _sw, 0 * _sh, _sw, _sh));
		frames.add(new TextureRegion(screen.getElevatorAtlas().findRegion("ElevatorRoof"), 0 * _sw, 1 * _sh, _sw, _sh));
		frames.add(new TextureRegion(screen.getElevatorAtlas().findRegion("ElevatorRoof"), 1 * _sw, 1 * _sh, _sw, _sh));
		frames.add(new TextureRegion(screen.getElevatorAtlas().findRegion("ElevatorRoof"), 2 * _sw, 1 * _sh, _sw, _sh));
		frames.add(new TextureRegion(screen.getElevatorAtlas().findRegion("ElevatorRoof"), 3 * _sw, 1 * _sh, _sw, _sh));
		frames.add(new TextureRegion(screen.getElevatorAtlas().findRegion("ElevatorRoof"), 0 * _sw, 2 * _sh, _sw, _sh));
		frames.add(new TextureRegion(screen.getElevatorAtlas().findRegion("ElevatorRoof"), 1 * _sw, 2 * _sh, _sw, _sh));
		frames.add(new TextureRegion(screen.getElevatorAtlas().findRegion("ElevatorRoof"), 2 * _sw, 2 * _sh, _sw, _sh));
		frames.add(new TextureRegion(screen.getElevatorAtlas().findRegion("ElevatorRoof"), 3 * _sw, 2 * _sh, _sw, _sh));
		frames.add(new TextureRegion(screen.getElevatorAtlas().findRegion("ElevatorRoof"), 0 * _sw, 3 * _sh, _sw, _sh));
		
		this.opening = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.NORMAL);
		frames.clear();
		
		// Closing is the same twelve cells in reverse, starting on the open cell and ending one
		// step before the closed cell.
		frames.add(new TextureRegion(screen.getElevatorAtlas().findRegion("ElevatorRoof"), 0 * _sw, 3 * _sh, _sw, _sh));
		frames.add(new TextureRegion(screen.getElevatorAtlas().findRegion("ElevatorRoof"), 3 * _sw, 2 * _sh, _sw, _sh));
		frames.add(new TextureRegion(screen.getElevatorAtlas().findRegion("ElevatorRoof"), 2 * _sw, 2 * _sh, _sw, _sh));
		frames.add(new TextureRegion(screen.getElevatorAtlas().findRegion("ElevatorRoof"), 1 * _sw, 2 * _sh, _sw, _sh));
		frames.add(new TextureRegion(screen.getElevatorAtlas().findRegion("ElevatorRoof"), 0 * _sw, 2 * _sh, _sw, _sh));
		frames.add(new TextureRegion(screen.getElevatorAtlas().findRegion("ElevatorRoof"), 3 * _sw, 1 * _sh, _sw, _sh));
		frames.add(new TextureRegion(screen.getElevatorAtlas().findRegion("ElevatorRoof"), 2 * _sw, 1 * _sh, _sw, _sh));
		frames.add(new TextureRegion(screen.getElevatorAtlas().findRegion("ElevatorRoof"), 1 * _sw, 1 * _sh, _sw, _sh));
		frames.add(new TextureRegion(screen.getElevatorAtlas().findRegion("ElevatorRoof"), 0 * _sw, 1 * _sh, _sw, _sh));
		frames.add(new TextureRegion(screen.getElevatorAtlas().findRegion("ElevatorRoof"), 3 * _sw, 0 * _sh, _sw, _sh));
		frames.add(new TextureRegion(screen.getElevatorAtlas().findRegion("ElevatorRoof"), 2 * _sw, 0 * _sh, _sw, _sh));
		frames.add(new TextureRegion(screen.getElevatorAtlas().findRegion("ElevatorRoof"), 1 * _sw, 0 * _sh, _sw, _sh));
				
		this.closing = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.NORMAL);
		frames.clear();
		
		this.color = new Color(Color.WHITE);
		
		setBounds(0, 0, _sw, _sh);
		setRegion(this.closed);
	}
	
	public TextureRegion getFrame(float dt)
	{
		// Set on every call, so the isElevatorActive tests below always pass.
		this.isElevatorActive = true;
        
        // The countdown and the transition are separate tests so that the call which brings
        // spawnTimer to 0 also starts opening; with spawnTimer at 1, this call decrements it to 0
        // and the next test fires at once.
        if(isElevatorActive == true && spawnTimer > 0 && this.isClosed == true)
        {
        	spawnTimer--;       	
        }
        if(isElevatorActive == true && spawnTimer <=0 && this.isClosed == true)
        {
        	this.isOpening = true;
			this.isOpen = false;
			this.isClosing = false;
			this.isClosed = false;
			doorOpen.play();
        }
        
        if(isElevatorActive == true && isItTimeToCloseTheDoorTimer > 0 && this.isOpen == true)
        {
        	isItTimeToCloseTheDoorTimer--; 
        }
        if(isElevatorActive == true && isItTimeToCloseTheDoorTimer <= 0 && this.isOpen == true)
        {
        	this.isOpening = false;
			this.isOpen = false;
			this.isClosing = true;
			this.isClosed = false;
			doorClose.play();
        }
        
		// currentState is read before IsAnimationOver runs, so on the call where an animation
		// finishes, the region still comes from the old state. NORMAL play mode clamps to its last
		// frame there, and the open or closed texture appears from the next call.
		this.currentState = getState();
		IsAnimationOver();
		
		TextureRegion region;
		
		switch (currentState)
		{	
			case CLOSED:
				region = this.closed;
			break;
			case OPEN:
				region = this.open;
			break;
			case OPENING:
				region = this.opening.getKeyFrame(_animOpenDoorTimer, false);
			break;
			case CLOSING:
				region = this.closing.getKeyFrame(_animCloseDoorTimer, false);
			break;
			default:
				region = this.closed;
		}
		
		// These run after IsAnimationOver, so a finished animation's clock is reset to 0 in the
		// same call that ended it, ready for its next run.
		if (this.isClosing)
		{
			_animCloseDoorTimer = _animCloseDoorTimer + dt;
		}
		else
		{
			_animCloseDoorTimer = 0;
		}
		if (this.isOpening)
		{
			_animOpenDoorTimer = _animOpenDoorTimer + dt;
		}
		else
		{
			_animOpenDoorTimer = 0;
		}
		return region;
	}	
	
	public State getState()
	{
		if(isClosed)
		{
			return State.CLOSED;	
		}
		if(isOpen)
		{
			return State.OPEN;
		}
		if(isOpening)
		{
			return State.OPENING;	
		}
		if(isClosing)
		{
			return State.CLOSING;	
		}
		return State.CLOSED;
	}
	
	public void IsAnimationOver()
	{
		// isAnimationFinished turns true once the clock reaches frame count times frame duration,
		// e.g. 12 × 0.1 = 1.2 s at the starting speed.
		if(opening.isAnimationFinished(_animOpenDoorTimer) && this.isOpening == true)
		{
			this.isOpening = false;
			this.isOpen = true;
			this.isClosing = false;
			this.isClosed = false;
			
			// Each band is tested on its own. A larger ExtractionTimer picks a longer open wait
			// and a slower frame duration, and the new duration takes effect on the next opening.
			// Above 5000 no band matches and the wait stays at its spent value of 0 or less, so
			// the door starts closing on the next call.
			if(JalneTorGame.ExtractionTimer <= 5000 && JalneTorGame.ExtractionTimer > 4000)
			{
				isItTimeToCloseTheDoorTimer = MathUtils.random(100, 200);
				opening.setFrameDuration(0.1f);
			}
			if(JalneTorGame.ExtractionTimer <= 4000 && JalneTorGame.ExtractionTimer > 3000)
			{
				isItTimeToCloseTheDoorTimer = MathUtils.random(90, 150);
				opening.setFrameDuration(0.08f);
			}
			if(JalneTorGame.ExtractionTimer <= 3000 && JalneTorGame.ExtractionTimer > 2000)
			{
				isItTimeToCloseTheDoorTimer = MathUtils.random(80, 100);
				opening.setFrameDuration(0.06f);
			}
			if(JalneTorGame.ExtractionTimer <= 2000 && JalneTorGame.ExtractionTimer > 1000)
			{
				isItTimeToCloseTheDoorTimer = MathUtils.random(50, 80);
				opening.setFrameDuration(0.04f);
			}
			if(JalneTorGame.ExtractionTimer <= 1000)
			{
				isItTimeToCloseTheDoorTimer = MathUtils.random(10, 20);
				opening.setFrameDuration(0.02f);
			}
			// The arrival counters and the bell advance only here, once per completed opening.
			NumberOfCakeEaters++;
			NumberOfBirds++;
			bellRing.play();
		}  

		if(closing.isAnimationFinished(_animCloseDoorTimer) && this.isClosing == true)
		{
			this.isOpening = false;
			this.isOpen = false;
			this.isClosing = false;
			this.isClosed = true;
			
			// The same bands choose the closed wait. The lower bound of 10 calls keeps a short
			// pause before the door reopens, and the closing speed set here applies to the next
			// closing.
			if(JalneTorGame.ExtractionTimer <= 5000 && JalneTorGame.ExtractionTimer > 4000)
			{
				spawnTimer = MathUtils.random(10, 300);
				closing.setFrameDuration(0.1f);
			}
			if(JalneTorGame.ExtractionTimer <= 4000 && JalneTorGame.ExtractionTimer > 3000)
			{
				spawnTimer = MathUtils.random(10, 200);
				closing.setFrameDuration(0.08f);
			}
			if(JalneTorGame.ExtractionTimer <= 3000 && JalneTorGame.ExtractionTimer > 2000)
			{
				spawnTimer = MathUtils.random(10, 100);
				closing.setFrameDuration(0.06f);
			}
			if(JalneTorGame.ExtractionTimer <= 2000 && JalneTorGame.ExtractionTimer > 1000)
			{
				spawnTimer = MathUtils.random(10, 50);
				closing.setFrameDuration(0.04f);
			}
			if(JalneTorGame.ExtractionTimer <= 1000)
			{
				spawnTimer = MathUtils.random(10, 20);
				closing.setFrameDuration(0.02f);
			}
		}
	}
	
	/**
	 * Releases the three sounds loaded in the constructor; getFrame can still play them, so it
	 * must not be called after this.
	 */
	public void dispose()
	{
		bellRing.dispose();
		doorClose.dispose();
		doorOpen.dispose();
	}
}
