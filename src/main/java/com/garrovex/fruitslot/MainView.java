/*
 * Draws a reel slot machine screen, routes touches to its buttons and reels, and runs the spin and
 * payout sequence. initialize() builds every area and must come before setGameObject(), which
 * attaches the Game. Until a Game is attached, update and draw skip every part that depends on it.
 * A touch release calls handleSpin(), which starts the game and every unlocked reel. Each stopped
 * reel calls wheelStopped(), and once the game reports the spin over, run() is posted and walks
 * the paylines one call at a time, paying and blinking each winning line before unlocking the
 * reels.
 */
package com.garrovex.fruitslot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.garrovex.baselib.BaseSurfaceView;
import com.garrovex.baselib.BaseUtil;
import com.garrovex.baselib.FillerView;
import com.garrovex.baselib.Model;
import com.garrovex.baselib.ViewArea;
import com.garrovex.slot.BonusGameView;
import com.garrovex.slot.ButtonPanel;
import com.garrovex.slot.CommonPanel;
import com.garrovex.slot.Game;
import com.garrovex.slot.PaylineArea;
import com.garrovex.slot.WheelArea;
import com.garrovex.slot.WheelObserver;

import java.util.ArrayList;

public class MainView extends BaseSurfaceView implements Runnable, WheelObserver {

  /**
   * Per-reel offset added to the random virtual index to choose the image a reel shows. It is
   * static, so every instance shares the values set by the latest initialize().
   */
  private static int[] reelOffset_;
  private CommonPanel commonDisp_;
  private boolean blink = false;

  /**
   * One area per reel, indexed by reel number; the same index is passed to Game for random stops.
   */
  private WheelArea wheels_[];
  private PaylineArea payLineArea_;

  private ViewArea background_;
  private ViewArea pipes_;

  Handler mainHandler_;
  private BonusGameView bonusView_;

  private static final int WHEEL_WIDTH = 20;
  private static final int PAYTABLE_HEADER = 0;
  private static final int COMMON_PANEL_HEIGHT = 8;
  private static final int PAYTABLE_HEIGHT = 0;
  private static final int WHEEL_HEIGHT = 55;
  static final int LEFT_PANEL_WIDTH = 10; // % age of screen to the left of the reels
  
  private Game gameRef_;
  private ButtonPanel buttonDisp_;

  private Paint paint_;
  /**
   * Index of the payline being paid or blinked, or -1 for none. run() advances it from -1 through
   * each payline, and the synchronized accessors guard it between run() and drawing.
   */
  private int hitPayline_;
  /**
   * Taken from the game when a payout walk ends and cleared when a spin starts, so the bonus view
   * appears only between those two points.
   */
  private boolean isBonusGame_;

  private boolean initialized_ = false;
  private ArrayList<FillerView> fillerViewList_ = new ArrayList<FillerView>();

  /**
   * Time of the last ad-refresh message, used by doUpdate() to space these messages a minute
   * apart.
   */
  private long lastAdRefreshTime_;

  Typeface tfLED_;

  public MainView(Context context) {
    super(context);
  }

  public MainView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MainView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setMainHandler(Handler handler) {
    mainHandler_ = handler;
  }

  public void initialize() {
    
    // Clears any handler already set, so setMainHandler() has to be called after initialize() for
    // messages to be sent.
    mainHandler_ = null;

    // Reels 0 to 2 are always assigned, so Game.NUM_REELS must be at least three; reels after the
    // fifth keep the default offset of 0.
    reelOffset_ = new int[Game.NUM_REELS];
    reelOffset_[0] = WheelArea.NUM_VIRTUAL_SLOTS - 10;
    reelOffset_[1] = WheelArea.NUM_VIRTUAL_SLOTS - 20;
    reelOffset_[2] = WheelArea.NUM_VIRTUAL_SLOTS - 30;
    if (Game.NUM_REELS > 3) {
      reelOffset_[3] = WheelArea.NUM_VIRTUAL_SLOTS - 30;
    }
    if (Game.NUM_REELS > 4) {
      reelOffset_[4] = WheelArea.NUM_VIRTUAL_SLOTS - 30;
    }

    BaseUtil.setViewRectID(0);
    tfLED_ = Typeface.createFromAsset(context_.getAssets(), "fonts/Crysta.ttf");
    commonDisp_ = new CommonPanel(0, PAYTABLE_HEIGHT);
    commonDisp_.initialize(context_.getResources());
    commonDisp_.setTypeface(tfLED_);

    payLineArea_ = new PaylineArea(BaseUtil.getNextID(), 4, WHEEL_HEIGHT);
    payLineArea_.setPaddingX(16);
    payLineArea_.setPaddingY(12);
    payLineArea_.attachToTop();
    Bitmap img = BitmapFactory.decodeResource(context_.getResources(), R.drawable.payline_ind);
    payLineArea_.setImage(img);
    
    wheels_ = new WheelArea[Game.NUM_REELS];
    for (int i = 0; i < Game.NUM_REELS; i++) {
      wheels_[i] = new WheelArea(i, BaseUtil.getNextID(), WHEEL_WIDTH, WHEEL_HEIGHT);
      // Reels sit side by side with a one-unit gap. For example, reel 2 gets 2*20 + 10 + 12 + 2 =
      // 64.
      wheels_[i].setPaddingX(i * WHEEL_WIDTH + LEFT_PANEL_WIDTH + 12 + (i * 1));
      wheels_[i].setPaddingY(12);
      wheels_[i].attachToTop();
    }
    // One convex overlay bitmap is decoded and shared by all reels.
    img = BitmapFactory.decodeResource(context_.getResources(), R.drawable.wheel_convex);
    for (int i = 0; i < Game.NUM_REELS; i++) {
      wheels_[i].doInit();
      wheels_[i].setImage(img);
      wheels_[i].setObserver(this);
    }

    // Here we add images to the individual wheels. All wheels have the same
    // images
    for (int imgCount = 0; imgCount < 8; imgCount++) {
      img =
            BitmapFactory.decodeResource(context_.getResources(),
                  FruitSlotPayTableEntry.getImageResource(imgCount));
      for (int i = 0; i < Game.NUM_REELS; i++) {
        wheels_[i].addImage(img);
      }
    }
    

    buttonDisp_ = new ButtonPanel(0, 61);
    buttonDisp_.initialize(context_.getResources());
    buttonDisp_.setTypeface(tfLED_);

    // The game is attached later through setGameObject(); until then, the null game makes update
    // and draw skip its parts.
    gameRef_ = null;

    background_ = new ViewArea(BaseUtil.getNextID(), 100, 90);
    background_.setPaddingY(0);
    background_.attachToTop();
    img = BitmapFactory.decodeResource(context_.getResources(), R.drawable.background);
    background_.setImage(img);

    pipes_ = new ViewArea(BaseUtil.getNextID(), 100, 86);
    pipes_.setPaddingY(4);
    pipes_.attachToTop();
    img = BitmapFactory.decodeResource(context_.getResources(), R.drawable.pipes);
    pipes_.setImage(img);
    
    bonusView_ = new BonusGameView(50, 50, 25, 25);

    bonusView_.initialize(context_.getResources());

    paint_ = new Paint();
    paint_.setStyle(Paint.Style.STROKE);
    paint_.setTextAlign(Paint.Align.CENTER);
    paint_.setColor(Color.WHITE);
    paint_.setTextSize(Model.getTextSize(4));
    paint_.setFilterBitmap(true);
    paint_.setAntiAlias(true);

    hitPayline_ = -1;
    blink = false;
    isBonusGame_ = false;
    lastAdRefreshTime_ = System.currentTimeMillis();
    // Marks the areas as built, so releaseResources() tears them down only once.
    initialized_ = true;

  }

  protected void doUpdate() {
    // Nothing advances before a game is attached. The game updates first so the areas read its new
    // state in the same tick.
    if (gameRef_ != null) {
      gameRef_.update();
      super.doUpdate();
      for (int i = 0; i < Game.NUM_REELS; i++) {
        wheels_[i].doUpdate();
      }
      commonDisp_.doUpdate();
      buttonDisp_.doUpdate();
      if(gameRef_.isBonusGameActive()){
        bonusView_.doUpdate();
      }
      
      // If 1 min has passed, we signal that we should refresh the ad
      long timeNow = System.currentTimeMillis();
      // Message 3 goes out at most once per 60000 ms (one minute). The timestamp moves only when a
      // handler exists, so an overdue refresh fires on the first tick after one is set.
      if ((timeNow - lastAdRefreshTime_) >= 60000) {
        if (mainHandler_ != null) {
          mainHandler_.sendEmptyMessage(3);
          lastAdRefreshTime_ = timeNow;
        }
      }
    }
  }

  protected void doDraw(Canvas canvas) {
    super.doDraw(canvas);
    canvas.drawColor(Color.BLACK);
    // Sends message 0 once per registered filler view on every frame, and only while a handler is
    // set.
    for (int i = 0; i < fillerViewList_.size(); i++) {
      if (mainHandler_ != null) {
        mainHandler_.sendEmptyMessage(0);
      }
    }

    // Painting runs back to front: background, pipes, then the game areas, with payline highlights
    // last so they stay on top.
    background_.doDraw(canvas, paint_);
    pipes_.doDraw(canvas, paint_);
    if (gameRef_ != null) {
      payLineArea_.doDraw(canvas, paint_);
      for (int i = 0; i < Game.NUM_REELS; i++) {
        wheels_[i].doDraw(canvas, paint_);
      }
      commonDisp_.doDraw(canvas, paint_);
      buttonDisp_.doDraw(canvas, paint_);
      // The bonus view needs both the flag captured at the end of the payout and the game still
      // reporting the bonus active.
      if (isBonusGame_ && gameRef_.isBonusGameActive()) {
        bonusView_.doDraw(canvas, paint_);
      }
      highlightPaylines(canvas);

    }
  }

  public synchronized void highlightPaylines(Canvas canvas) {
    int color;
    // Draws nothing unless run() has turned blinking on for a valid payline. The paint colour is
    // saved and restored so later draws keep the white set in initialize().
    if (blink && getHitPayline() != -1) {
      color = paint_.getColor();
      paint_.setColor(Color.RED);
      for (int i = 0; i < Game.NUM_REELS; i++) {
        wheels_[i].highlightPayLine(getHitPayline(), canvas, paint_, 3);
      }
      paint_.setColor(color);
    }
  }

  public synchronized void setPayline(int payline) {
    hitPayline_ = payline;
  }

  public synchronized int getHitPayline() {
    return hitPayline_;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Both branches read gameRef_, so touches assume setGameObject() has already run.
    int evAction = event.getAction();
    switch (evAction) {
      case MotionEvent.ACTION_DOWN:
        // A press only toggles a button's look; the action itself happens on release.
        if (!gameRef_.isGameInProgress()) {
          if (buttonDisp_.isDoSpin((int) event.getX(), (int) event.getY())) {
            buttonDisp_.toggleSpinButton();
          } else if (buttonDisp_.isDoPlayMax((int) event.getX(), (int) event.getY())) {
            buttonDisp_.toggleBetMaxButton();
          } else if (buttonDisp_.isDoBetOne((int) event.getX(), (int) event.getY())) {
            buttonDisp_.toggleBetOneButton();
          } else if (buttonDisp_.isDoPayLines((int) event.getX(), (int) event.getY())) {
            buttonDisp_.togglePaylineButton();

          }
        }
        break;

      case MotionEvent.ACTION_UP:
        // While a bonus is active, releases go only to the bonus view, and the break skips the
        // sound and pay table checks below.
        if(gameRef_.isBonusGameActive()){
          bonusView_.handleButtonPressed((int) event.getX(), (int) event.getY());
          break;
        }
        if (!gameRef_.isGameInProgress()) {
          buttonDisp_.setToNormalState();
          // Buttons are tested in order and the first hit wins. Max bet sets the bet and spins at
          // once. A release outside all buttons locks any reel whose hold region was tapped, and
          // run() unlocks it after the payout.
          if (buttonDisp_.isDoSpin((int) event.getX(), (int) event.getY())) {
            handleSpin();
          } else if (buttonDisp_.isDoPlayMax((int) event.getX(), (int) event.getY())) {
            gameRef_.setBets(Game.MAX_BET);
            gameRef_.playButtonClickSound();
            buttonDisp_.toggleBetMaxButton();
            handleSpin();
          } else if (buttonDisp_.isDoBetOne((int) event.getX(), (int) event.getY())) {
            gameRef_.setBets(1);
            gameRef_.playButtonClickSound();
          } else if (buttonDisp_.isDoPayLines((int) event.getX(), (int) event.getY())) {
            gameRef_.setPayLines(1);
            gameRef_.playButtonClickSound();
          } else {

            for (int i = 0; i < Game.NUM_REELS; i++) {
              if (wheels_[i].isHoldTapped((int) event.getX(), (int) event.getY())) {
                wheels_[i].setLocked(true);
              }
            }
            buttonDisp_.setToNormalState();
          }
        }
        // The sound and pay table buttons still respond while a spin is in progress. Message 2
        // asks the handler's owner for the pay table, so a handler must be set by then.
        if (commonDisp_.isSoundButton((int) event.getX(), (int) event.getY())) {
          gameRef_.toggleSound();
          commonDisp_.toggleSoundButton();
        } else if (commonDisp_.isPayTableButton((int) event.getX(), (int) event.getY())) {
          mainHandler_.sendEmptyMessage(2);
        }
        break;

    }
    return true;

  }

  void handleSpin() {
    // The in-progress check keeps a second spin from starting mid-game. spinStart() runs before
    // moveWheels(), which reads each reel's random index from the game.
    if ((gameRef_ != null) && (!gameRef_.isGameInProgress())) {
      buttonDisp_.toggleSpinButton();
      gameRef_.spinStart();
      moveWheels();

    }

  }

  private void moveWheels() {
    
    // Hides the bonus view during the new spin.
    isBonusGame_ = false;
    for (int i = 0; i < Game.NUM_REELS; i++) {

      // Locked reels keep their position and highlight.
      if (!wheels_[i].isLocked()) {
        wheels_[i].setHighlightedPayline(-1);

        wheels_[i].doStart(Model.getTextSize(6));
        int randN = gameRef_.getRandomVirtualReelIndex(i);
        // Example: reel 0 has offset NUM_VIRTUAL_SLOTS - 10, so randN = 12 gives
        // (NUM_VIRTUAL_SLOTS + 2) % NUM_VIRTUAL_SLOTS = 2.
        wheels_[i].setCurrentImageIndex((reelOffset_[i] + randN) % WheelArea.NUM_VIRTUAL_SLOTS);
        wheels_[i].doStopAt(randN);

        wheels_[i].doStopAfter(5);
      }
    }
  }

  /**
   * Passes the game to every area built in initialize(), so it must follow that call.
   */
  void setGameObject(Game game) {
    gameRef_ = game;
    payLineArea_.setGameObject(game);
    for (int i = 0; i < Game.NUM_REELS; i++) {
      wheels_[i].setGameObject(game);
      wheels_[i].setInitialized();
    }
    commonDisp_.setGameObject(game);
    buttonDisp_.setGameObject(game);
    bonusView_.setGameObject(game);
  }

  void startDrawing() {
    thread_.setDrawing(true);
  }

  void stopDrawing() {
    thread_.setDrawing(false);
  }

  void releaseResources() {
    // Removing pending run() callbacks stops a payout walk in progress. The join waits at most two
    // seconds, and any exception from it is ignored.
    removeCallbacks(this);

    thread_.setRunning(false);
    stopDrawing();
    try {
      thread_.join(2000);
    } catch (Exception e) {
    }

    // The flag makes repeated calls skip the teardown.
    if (initialized_) {
      initialized_ = false;

      payLineArea_.setImage(null);

      for (int i = 0; i < Game.NUM_REELS; i++) {
        wheels_[i].releaseResources();
        wheels_[i].setImage(null);
        wheels_[i] = null;
      }
      background_ = null;
      pipes_.setImage(null);
      pipes_ = null;
      buttonDisp_.releaseResources();
      buttonDisp_ = null;
      commonDisp_.releaseResources();
      commonDisp_ = null;
      bonusView_.releaseResources();
      bonusView_ = null;
      paint_ = null;
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
  }

  /**
   * EXACTLY takes the given size. Otherwise it uses the app screen width, capped under AT_MOST;
   * for example, AT_MOST 800 with a screen width of 1080 gives 800.
   */
  private int measureWidth(int measureSpec) {
    int result = 0;
    int specMode = MeasureSpec.getMode(measureSpec);
    int specSize = MeasureSpec.getSize(measureSpec);

    if (specMode == MeasureSpec.EXACTLY) {
      result = specSize;
    } else {
      result = Model.getAppScreenWidth();
      if (specMode == MeasureSpec.AT_MOST) {
        result = Math.min(result, specSize);
      }
    }
    return result;
  }

  /**
   * Same rule as measureWidth(), using the main view height as the preferred size.
   */
  private int measureHeight(int measureSpec) {
    int result = 0;
    int specMode = MeasureSpec.getMode(measureSpec);
    int specSize = MeasureSpec.getSize(measureSpec);

    if (specMode == MeasureSpec.EXACTLY) {
      result = specSize;
    } else {
      result = Model.getMainViewHeight();
      if (specMode == MeasureSpec.AT_MOST) {
        result = Math.min(result, specSize);
      }
    }
    return result;
  }

  /**
   * Each added view makes doDraw() send one message 0 per frame.
   */
  public void addFillerView(FillerView v) {
    if (fillerViewList_ != null) {
      fillerViewList_.add(v);
    }
  }

  public void run() {
    if (gameRef_ != null) {
      setPayline(hitPayline_ + 1);
      if (getHitPayline() < gameRef_.getNumberOfPayLines()) {
        int payout = gameRef_.getPayout(getHitPayline());
        if (payout > 0) {
          gameRef_.playWinningSound();
          blink = true;
          postDelayed(this, 2000);
          for (int i = 0; i < Game.NUM_REELS; i++) {
            wheels_[i].setHighlightedPayline(getHitPayline());
          }
          // The same payout is added to the credits and to the total paid out for this win.
          gameRef_.setCredits(gameRef_.getCredits() + payout);
          gameRef_.setWinnerPaid(gameRef_.getWinnerPaid() + payout);
          gameRef_.playPayoutSound();
        } else {
          blink = false;
          post(this);
        }

      } else {
        blink = false;
        setPayline(-1);
        // The bonus flag is read only after every line is paid, so the bonus view follows the
        // payout.
        isBonusGame_ = gameRef_.isBonusGameActive();
        gameRef_.setGameInProgress(false);
        gameRef_.clearReelHighLight();
        if (buttonDisp_ != null) {
          buttonDisp_.setToNormalState();
        }
        for (int i = 0; i < Game.NUM_REELS; i++) {
          wheels_[i].setLocked(false);
        }

      }
    }
  }

  public void wheelStarted(int wheelNo) {
  }

  public void wheelStopped(int wheelNo) {

    if (gameRef_ != null) {
      if (gameRef_.isSpinOver()) {
        post(this);
      }
    }

  }

  public interface LeaderBoardHandler {
    public void submitScore(int score);
  }

}
