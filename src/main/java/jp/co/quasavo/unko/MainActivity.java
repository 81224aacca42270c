/*
 * Runs a portrait 320x480 AndEngine scene over a Box2D world. A tap on empty space drops a
 * randomly chosen sprite with a sound, a press on a sprite grabs it with a mouse joint for
 * dragging, and release drops the joint. The current month and day, read once in onLoadResources,
 * pick one seasonal asset set and set at most one of five flags, which later choose the water
 * position, the flush target, the menu items and the special sounds. A flush (from the menu, the
 * focus key or a shake) shrinks every sprite and moves it toward the water; the modifier listeners
 * toggle mFlowFlg and mFlush, and the per-frame updateHandler removes all sprites once mFlush
 * turns false. A settings dialog swaps the background between the seasonal image and a gallery
 * picture.
 */
package jp.co.quasavo.unko;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;
import com.badlogic.gdx.physics.box2d.joints.MouseJointDef;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.runnable.RunnableHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.util.Vector2Pool;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.FileBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.modifier.IModifier;

public class MainActivity extends LayoutGameActivity implements
        Scene.IOnSceneTouchListener, Scene.IOnAreaTouchListener
{

    /**
     * Indices of the two empty Entity layers that onLoadScene attaches before anything else, so
     * getChild(LAYER_BACK) holds the background and getChild(LAYER_UNKO) holds the water and the
     * sprites; LAYER_COUNT is the loop bound that creates them.
     */
    public static final int LAYER_BACK = 0;
    public static final int LAYER_UNKO = 1;
    public static final int LAYER_COUNT = 2;
    /**
     * Request code passed to startActivityForResult by callGallery and checked again in
     * onActivityResult.
     */
    private static final int REQUEST_GALLERY = 1;

    /**
     * seWater plays at each flush; seBon plays with each particle burst.
     */
    private Sound seWater;
    private Sound seBon;
    /**
     * Scene size in pixels, shared by the camera, the four walls and the emitter's starting point.
     */
    private final int CAMERA_WIDTH = 320;
    private final int CAMERA_HEIGHT = 480;
    /**
     * mTexture holds the sprite images side by side, mBgTexture the seasonal background,
     * mBgGalleryAtlas a picture picked from the gallery, mParticleAtlas the particle images and
     * mWaterAtlas the water image.
     */
    private BitmapTextureAtlas mTexture;
    private BitmapTextureAtlas mParticleAtlas;
    private BitmapTextureAtlas mBgTexture;

    private BitmapTextureAtlas mBgGalleryAtlas;

    private BitmapTextureAtlas mWaterAtlas;

    private TextureRegion mWaterTextureRegion;
    private AnimatedSprite mBgSprite;
    private TiledTextureRegion mBgTextureRegion;
    private TiledTextureRegion mBgGalleryRegion;

    /**
     * Number of sprite images in use. The tap handler draws a random index below it, so it must
     * not exceed mUnkoList.size(). It stays 1 outside the seasonal ranges, which leaves only the
     * base image at index 0.
     */
    private int ITEMMAX = 1;

    /**
     * Shared by every dropped sprite body: density 1, elasticity 0.5, friction 0.5.
     */
    private static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(
        1.0f, 0.5f, 0.5f);

    /**
     * mGroundBody is a fixture-less body used as bodyA of each drag joint. mMouseJointActive is
     * the single drag joint allowed at a time and is null when no sprite is held.
     */
    private Body mGroundBody;
    private MouseJoint mMouseJointActive;
    private PhysicsWorld mPhysicsWorld;

    /**
     * Options menu item ids, matched again in onOptionsItemSelected.
     */
    private final int MENU_FLUSH = 0;
    private final int MENU_SETTING = 1;
    private final int MENU_OMIKUJI = 2;
    private final int MENU_HINA = 3;

    private AlertDialog mDlg; // 背景画像選択ダイアログ
    private List<TextureRegion> mParticleList = new ArrayList<TextureRegion>(); // パーティクルとかハートとか星とか
    private List<TextureRegion> mUnkoList = new ArrayList<TextureRegion>(); // うんこ画像

    /**
     * Starts true. A finished flush modifier sets it false on the UI thread, and the next
     * updateHandler frame sets it back to true and removes every sprite.
     */
    private boolean mFlush = true;
    /**
     * While true, taps drop no sprites, presses on sprites are ignored and shakes start no further
     * flush.
     */
    private boolean mFlowFlg; // 流す処理中のフラグ

    private List<Sound> seOnaraList = new ArrayList<Sound>(); // おなら音のリスト

    private Sound mSeNewYear; // 年賀状音
    private Sound mSeSpring; // 春音

    /**
     * Only the seasonal branch taken in onLoadResources sets one of these; all stay false outside
     * the seasonal ranges.
     */
    private boolean mChristmasFlg; // クリスマスフラグ
    private boolean mNewYearFlg; // 年賀状フラグ
    private boolean mValentineFlg; // バレンタインフラグ
    private boolean mHinaFlg; // 雛フラグ
    private boolean mSpringFlg; // 春フラグ

    private Sprite mWater; // 水流
    /**
     * Its onShake callback starts a flush; onResumeGame and onPauseGame forward to its onResume
     * and onPause.
     */
    private ShakeListener mShakeListener;

    /**
     * Created on the UI thread at the end of onLoadResources and destroyed in onDestroy.
     */
    private Ad ad;

    @Override
    protected int getLayoutID()
    {
        // The activity layout, which must contain the render surface view and the ads_view
        // LinearLayout.
        return R.layout.main;
    }

    @Override
    protected int getRenderSurfaceViewID()
    {
        return R.id.xmllayoutexample_rendersurfaceview;
    }

    /**
     * Builds a portrait engine with sound enabled; FillResolutionPolicy stretches the fixed
     * 320x480 camera to fill the surface.
     */
    @Override
    public Engine onLoadEngine()
    {
        final Camera camera
            = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        final EngineOptions engineOptions
            = new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT,
                new FillResolutionPolicy(), camera).setNeedsSound(true);
        // Touch callbacks then run on the update thread, the same thread that steps the physics
        // world, so onSceneTouchEvent and onAreaTouched can create and destroy joints directly.
        engineOptions.getTouchOptions().setRunOnUpdateThread(true);
        return new Engine(engineOptions);
    }

    /**
     * Loads the textures and sounds, choosing the seasonal set from the current month and day,
     * then creates the ad view. The seasonal sounds and flags must be set before onLoadScene and
     * the first tap use them.
     */
    @Override
    public void onLoadResources()
    {
        // The hardware volume keys then adjust the music stream.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mTexture = new BitmapTextureAtlas(1024, 256,
            TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mWaterAtlas = new BitmapTextureAtlas(128, 64,
            TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mBgTexture = new BitmapTextureAtlas(1024, 1024,
            TextureOptions.BILINEAR_PREMULTIPLYALPHA);

        mBgGalleryAtlas = new BitmapTextureAtlas(1024, 1024,
            TextureOptions.BILINEAR_PREMULTIPLYALPHA);

        mParticleAtlas = new BitmapTextureAtlas(128, 128,
            TextureOptions.BILINEAR_PREMULTIPLYALPHA);

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        // Index 0 of mUnkoList is always the base image at the atlas origin; the seasonal branches
        // append their images after it.
        mUnkoList.add(BitmapTextureAtlasTextureRegionFactory
            .createFromAsset(this.mTexture, this, "unko.png", 0, 0));

        Calendar now = Calendar.getInstance();
        // Formatting as MMdd and parsing gives month*100+day; month 12, day 3 gives 1203, which
        // lands in the first range below.
        SimpleDateFormat sdf = new SimpleDateFormat("MMdd");
        int iNow = Integer.valueOf(sdf.format(now.getTime()));

        // Each range is inclusive at both ends, and the branches are tested in order so that only
        // the first match runs.
        if ((iNow >= 1201) && (iNow <= 1225))
        {
            // クリスマスモード
            mChristmasFlg = true;
            // With ITEMMAX 3, the loop adds ITEMMAX - 1 = 2 images, so mUnkoList holds 3 entries
            // and indices 0 to 2 are valid for the tap handler.
            ITEMMAX = 3;

            for (int i = 0; i < (ITEMMAX - 1); i++)
            {
                // Seasonal image i goes at x = i*70, y = 100 in the 1024x256 atlas; with ten
                // images the last one starts at x = 630.
                mUnkoList.add(BitmapTextureAtlasTextureRegionFactory
                    .createFromAsset(mTexture, this, "12/" + (i + 1)
                        + "_unko.png", i * 70, 100));
            }

            // A 1x1 tiled region, so the background can be shown as an AnimatedSprite.
            mBgTextureRegion
                = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
                    mBgTexture, this, "12/back.png", 0, 0, 1, 1);

            mWaterTextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(mWaterAtlas, this, "water.png", 0, 0);

        }
        else if ((iNow >= 101) && (iNow <= 115))
        {
            // 年賀状モード

            ITEMMAX = 3;

            // Same pattern as above. Index 1 is the image that addFace tags with the newyear type
            // and sound.
            for (int i = 0; i < (ITEMMAX - 1); i++)
            {
                mUnkoList.add(BitmapTextureAtlasTextureRegionFactory
                    .createFromAsset(mTexture, this, "1/" + (i + 1)
                        + "_unko.png", i * 70, 100));
            }

            mBgTextureRegion
                = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
                    mBgTexture, this, "1/back.png", 0, 0, 1, 1);

            mWaterTextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(mWaterAtlas, this, "1/water.png", 0, 0);

            // 年賀状音作成
            mSeNewYear = SoundFactory.createSoundFromResource(
                this.mEngine.getSoundManager(),
                this, this.getResources().getIdentifier(
                    this.getString(R.string.pg_newyear), "raw",
                    "jp.co.quasavo.unko"));
            // mSeNewYear is created only in this branch; addFace plays it only when this flag is
            // set, and onAreaTouched plays it only for the type addFace gives under this flag.
            mNewYearFlg = true;

        }
        else if ((iNow >= 201) && (iNow <= 214))
        {
            // バレンタインモード
            ITEMMAX = 9;

            // Eight seasonal images, at indices 1 to 8.
            for (int i = 0; i < (ITEMMAX - 1); i++)
            {
                mUnkoList.add(BitmapTextureAtlasTextureRegionFactory
                    .createFromAsset(mTexture, this, "2/" + (i + 1)
                        + "_unko.png", i * 70, 100));
            }

            mBgTextureRegion
                = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
                    mBgTexture, this, "2/back.png", 0, 0, 1, 1);

            mWaterTextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(mWaterAtlas, this, "2/water.png", 0, 0);

            mValentineFlg = true;

        }
        else if ((iNow >= 215) && (iNow <= 303))
        {
            // 雛祭りmode

            ITEMMAX = 11;

            // Ten seasonal images, at indices 1 to 10; onLoadComplete can place all ten at once.
            for (int i = 0; i < (ITEMMAX - 1); i++)
            {
                mUnkoList.add(BitmapTextureAtlasTextureRegionFactory
                    .createFromAsset(mTexture, this, "3/" + (i + 1)
                        + "_unko.png", i * 70, 100));
            }

            // nextInt(100) % 2 yields 0 or 1, which chooses one of two background and water image
            // pairs; using the same state for both keeps them matched.
            int state = new Random().nextInt(100) % 2;

            mBgTextureRegion
                = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
                    mBgTexture, this, "3/back" + state + ".png", 0, 0, 1, 1);

            mWaterTextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(mWaterAtlas, this, "3/water" + state + ".png", 0, 0);

            mHinaFlg = true;

        }
        else if ((iNow >= 401) && (iNow <= 415))
        {
            // 春（新学期）モード

            ITEMMAX = 9;

            // Eight seasonal images. Index 4 is the one addFace tags with the spring type and
            // sound.
            for (int i = 0; i < (ITEMMAX - 1); i++)
            {
                mUnkoList.add(BitmapTextureAtlasTextureRegionFactory
                    .createFromAsset(mTexture, this, "4/" + (i + 1)
                        + "_unko.png", i * 70, 100));
            }

            // Picks one of two matched background and water pairs, as in the branch above.
            int state = new Random().nextInt(100) % 2;

            mBgTextureRegion
                = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
                    mBgTexture, this, "4/back" + state + ".png", 0, 0, 1, 1);

            mWaterTextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(mWaterAtlas, this, "4/water" + state + ".png", 0, 0);

            // 春音作成
            mSeSpring = SoundFactory.createSoundFromResource(
                this.mEngine.getSoundManager(),
                this, this.getResources().getIdentifier(
                    this.getString(R.string.pg_spring), "raw",
                    "jp.co.quasavo.unko"));
            mSpringFlg = true;

        }
        else
        {
            // Outside every range only the base water and main background are loaded, and no
            // seasonal flag is set.
            mWaterTextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(mWaterAtlas, this, "water.png", 0, 0);
            mBgTextureRegion
                = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
                    mBgTexture, this, "main_bg.png", 0, 0, 1, 1);
        }

        // Three particle images at separate atlas offsets; startFireworksExplosion picks one at
        // random for each burst.
        mParticleList.add(BitmapTextureAtlasTextureRegionFactory
            .createFromAsset(mParticleAtlas, this, "particle.png", 0, 0));
        mParticleList.add(BitmapTextureAtlasTextureRegionFactory
            .createFromAsset(mParticleAtlas, this, "heart.png", 0, 15));
        mParticleList.add(BitmapTextureAtlasTextureRegionFactory
            .createFromAsset(mParticleAtlas, this, "star.png", 15, 0));

        // Load it
        mEngine.getTextureManager().loadTextures(this.mBgTexture,
            this.mTexture, this.mWaterAtlas,
            this.mParticleAtlas, mBgGalleryAtlas);

        // Loads onara_1 to onara_9 by resource name; addFace and onAreaTouched play a random entry
        // from this list.
        for (int i = 0; i < 9; i++)
        {
            Sound se = SoundFactory.createSoundFromResource(
                this.mEngine.getSoundManager(),
                this, this.getResources().getIdentifier("onara_" + (i + 1),
                    "raw", "jp.co.quasavo.unko"));
            seOnaraList.add(se);

        }
        seWater = SoundFactory.createSoundFromResource(
            this.mEngine.getSoundManager(),
            this, R.raw.water_1);

        this.seBon = SoundFactory.createSoundFromResource(
            this.mEngine.getSoundManager(),
            this, R.raw.bon);

        // The container is looked up here and held in a final local so that the UI-thread runnable
        // can pass it to Ad.
        final LinearLayout adView = (LinearLayout)this.findViewById(R.id.ads_view);
        this.runOnUiThread(
            new Runnable()
            {
                public void run()
                {
                    MainActivity.this.ad = new Ad(MainActivity.this, adView);
                }
            }); // 広告はUIスレッドで生成する

    }

    /**
     * Builds the scene, the edge walls, the physics world and the water sprite, then hooks up the
     * touch, shake and contact listeners. The layer entities are attached first so that child
     * indices 0 and 1 are the layers.
     */
    @Override
    public Scene onLoadScene()
    {
        mEngine.registerUpdateHandler(new FPSLogger());
        final Scene scene = new Scene();

        for (int i = 0; i < LAYER_COUNT; i++)
        {
            scene.attachChild(new Entity());
        }

        scene.setBackground(new ColorBackground(0, 0, 0));
        scene.setOnSceneTouchListener(this);
        scene.setOnAreaTouchListener(this);

        // Gravity points down the screen's +y axis at standard Earth gravity; false turns off body
        // sleeping.
        this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);
        // A body with no fixtures; createMouseJoint moves it and uses it only as the fixed end of
        // drag joints.
        this.mGroundBody = mPhysicsWorld.createBody(new BodyDef());
        // Zero-thickness rectangles along the four screen edges; each becomes a static box body
        // with density 0, so dropped sprites stay on screen.
        final Shape ground = new Rectangle(0, this.CAMERA_HEIGHT,
            this.CAMERA_WIDTH, 0);
        final Shape roof = new Rectangle( 0, 0,
            this.CAMERA_WIDTH, 0);
        final Shape left = new Rectangle(0, 0, 0, this.CAMERA_HEIGHT);
        final Shape right = new Rectangle(this.CAMERA_WIDTH, 0, 0,
            this.CAMERA_HEIGHT);
        final FixtureDef wallFixtureDef = PhysicsFactory
            .createFixtureDef(0, 0.5f, 0.5f);
        final Body bGround = PhysicsFactory.createBoxBody(
            this.mPhysicsWorld, ground,
            BodyDef.BodyType.StaticBody, wallFixtureDef);
        // The name "back" lets the sprite loops in updateHandler, onFlush and removeAllFace skip
        // the walls.
        bGround.setUserData(new BodyInfo("back", ground));
        final Body bRoof = PhysicsFactory.createBoxBody(
            this.mPhysicsWorld, roof,
            BodyDef.BodyType.StaticBody, wallFixtureDef);
        bRoof.setUserData(new BodyInfo("back", roof));

        final Body bLeft = PhysicsFactory.createBoxBody(
            this.mPhysicsWorld, left,
            BodyDef.BodyType.StaticBody, wallFixtureDef);
        bLeft.setUserData(new BodyInfo("back", left));
        final Body bRight = PhysicsFactory.createBoxBody(
            this.mPhysicsWorld, right,
            BodyDef.BodyType.StaticBody, wallFixtureDef);
        bRight.setUserData(new BodyInfo("back", right));

        scene.attachChild(ground);
        scene.attachChild(roof);
        scene.attachChild(left);
        scene.attachChild(right);

        // Registered on the scene, so both the physics steps and updateHandler run with each scene
        // update.
        scene.registerUpdateHandler(this.mPhysicsWorld);
        scene.registerUpdateHandler(updateHandler);

        // The background goes on layer 0, which is drawn under layer 1.
        mBgSprite = new AnimatedSprite(0, 0, this.mBgTextureRegion);
        scene.getChild(LAYER_BACK).attachChild(mBgSprite);

        // Created at y -480, then moved to the spot that matches the seasonal background.
        mWater = new Sprite(159, -480, mWaterTextureRegion);

        if (mChristmasFlg)
        {
            mWater.setPosition(159, 335);
        }
        else if (mNewYearFlg)
        {
            mWater.setPosition(151, 340);
        }
        else if (mValentineFlg)
        {
            mWater.setPosition(131, 310);
        }
        else if (mHinaFlg)
        {
            mWater.setPosition(106, 280);
        }
        else if (mSpringFlg)
        {
            mWater.setPosition(110, 354);
        }
        else
        {
            mWater.setPosition(159, 345);
        }

        scene.getChild(LAYER_UNKO).attachChild(mWater);

        // The shake callback only queues a flush on the update thread, and skips it while a flush
        // is running.
        mShakeListener = new ShakeListener(this);
        mShakeListener.setOnShakeListener(new ShakeListener.OnShakeListener()
        {
            public void onShake()
            {
                if (!mFlowFlg)
                {
                    runOnUpdateThread(flushRunnable);
                }
            }
        });

        this.mPhysicsWorld.setContactListener(new NewContactListener());

        return scene;
    }

    /**
     * Runs only when this activity was restarted from the hina menu item with extra hina=1 and the
     * hina flag is set. It places images 10 down to 1 as three rows: five at y 408 spaced 64 px
     * from x 0, three at y 338 and two at y 268. These are unscaled box bodies (flg false), and
     * each one plays a sound as it is added.
     */
    @Override
    public void onLoadComplete()
    {
        Intent intent = getIntent();
        int iHinaFlg = intent.getIntExtra("hina", 0);
        if ((iHinaFlg == 1) && mHinaFlg)
        {
            addFace(10, 256, 408, false);
            addFace(9, 192, 408, false);
            addFace(8, 128, 408, false);
            addFace(7, 64, 408, false);
            addFace(6, 0, 408, false);

            addFace(5, 192, 338, false);
            addFace(4, 128, 338, false);
            addFace(3, 64, 338, false);

            addFace(2, 160, 268, false);
            addFace(1, 96, 268, false);
        }
    }

    /**
     * Shake detection runs only while the game is resumed.
     */
    @Override
    public void onResumeGame()
    {
        super.onResumeGame();
        mShakeListener.onResume();
    }

    @Override
    public void onPauseGame()
    {
        super.onPauseGame();
        mShakeListener.onPause();
    }

    /**
     * ad is set only once the UI-thread runnable queued in onLoadResources has run.
     */
    @Override
    // 広告の破棄
    protected void onDestroy()
    {
        super.onDestroy();
        this.ad.destroy();
    }

    /**
     * Runs on the update thread. A press on empty space drops a sprite, a move drags the held
     * joint's target, and a release lets go. It returns false only before the physics world
     * exists, or for any other action.
     */
    public boolean onSceneTouchEvent(final Scene pScene,
        final TouchEvent pSceneTouchEvent)
    {
        boolean handled = false;
        if (this.mPhysicsWorld != null)
        {

            switch (pSceneTouchEvent.getAction())
            {

                case TouchEvent.ACTION_DOWN:
                    if (!mFlowFlg)
                    {
                        // A uniform index from 0 to ITEMMAX-1.
                        int rand_val = (int)(Math.random() * ITEMMAX);
                        if ((mNewYearFlg) && (rand_val == 2))
                        {
                            // 年賀状時は当確率を90パーセント下げる
                            rand_val = (int)(Math.random() * 101); // 0～100
                            // Math.random()*101 gives 0 to 100. The 10 values below 10 keep image
                            // 2 and the other 91 fall back to image 0, so image 2 comes up on
                            // about 1/3 × 10/101 ≈ 3.3 percent of taps.
                            if (rand_val < 10)
                            {
                                rand_val = 2;
                            }
                            else
                            {
                                rand_val = 0;
                            }
                        }

                        // true gives the sprite a random scale and a circle body.
                        addFace(rand_val, pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), true);
                        handled = true;
                        // During a flush this break is skipped and control falls into ACTION_MOVE,
                        // so a press only moves any held joint.
                        break;
                    }
                    // 流す処理中はドラッグと同じ扱い

                case TouchEvent.ACTION_MOVE:

                    if (this.mMouseJointActive != null)
                    {
                        // Screen pixels divided by 32 give Box2D metres, the same ratio the
                        // physics connectors use.
                        final Vector2 vec = Vector2Pool.obtain(pSceneTouchEvent.getX() / 32.0f,
                            pSceneTouchEvent.getY() / 32.0f);
                        this.mMouseJointActive.setTarget(vec);
                        Vector2Pool.recycle(vec);
                    }
                    handled = true;
                    break;

                case TouchEvent.ACTION_UP:

                    // With the joint destroyed the sprite falls freely; removeJointFace then
                    // clears the joint flag that createMouseJoint set.
                    if (this.mMouseJointActive != null)
                    {
                        this.mPhysicsWorld.destroyJoint(mMouseJointActive);
                        this.mMouseJointActive = null;

                        removeJointFace();
                    }
                    handled = true;
                    break;
            }
        }

        return handled;
    }

    /**
     * Acts only on a press outside a flush. It plays the sprite's sound according to its FaceInfo
     * type and grabs the sprite with a new joint unless one is already held. Returning true marks
     * the press as handled by the touch area.
     */
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent
        , final Scene.ITouchArea pTouchArea,
        final float pTouchAreaLocalX, final float pTouchAreaLocalY)
    {

        if (pSceneTouchEvent.isActionDown())
        {
            final IShape face = (IShape)pTouchArea;

            if (!mFlowFlg)
            {
                FaceInfo faceInfo = (FaceInfo)face.getUserData();
                String faceType = faceInfo.getType();
                if (faceType.equals(this.getString(R.string.pg_newyear)))
                {
                    mSeNewYear.play();
                }
                else if (faceType.equals(this.getString(R.string.pg_spring)))
                {
                    mSeSpring.play();
                }
                else
                {
                    // Any type other than the two seasonal ones plays a random sound from the
                    // nine.
                    seOnaraList.get((int)(Math.random() * seOnaraList.size())).play();
                }

                if (this.mMouseJointActive == null)
                {
                    this.mMouseJointActive = this.createMouseJoint(face,
                        pTouchAreaLocalX, pTouchAreaLocalY);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Finds the sprite's body through its connector and joins it to mGroundBody. The touch is
     * converted from sprite-local pixels to metres from the sprite centre: on a 64 px wide sprite
     * touched at local x 48, (48 - 32) / 32 = 0.5 m right of centre. That point in world space
     * becomes the joint's first target, so the body is held where it was grabbed. A maxForce of
     * 200 times the body mass is well above its weight, and damping 0.95 at 30 Hz makes the body
     * follow closely. The body's joint flag is also set.
     */
    public MouseJoint createMouseJoint(final IShape pFace,
        final float pTouchAreaLocalX,
        final float pTouchAreaLocalY)
    {
        final PhysicsConnector facePhysicsConnector = this.mPhysicsWorld
            .getPhysicsConnectorManager().findPhysicsConnectorByShape(pFace);
        final Body body = facePhysicsConnector.getBody();
        final MouseJointDef mouseJointDef = new MouseJointDef();

        final Vector2 localPoint = Vector2Pool.obtain(
            (pTouchAreaLocalX - pFace.getWidth() * 0.5f) / 32.0f,
            (pTouchAreaLocalY - pFace.getHeight() * 0.5f) / 32.0f);
        this.mGroundBody.setTransform(localPoint, 0);
        BodyInfo bodyInfo = (BodyInfo)body.getUserData();
        bodyInfo.setJointFlag(true);
        mouseJointDef.bodyA = this.mGroundBody;
        mouseJointDef.bodyB = body;
        mouseJointDef.dampingRatio = 0.95f;
        mouseJointDef.frequencyHz = 30;
        mouseJointDef.maxForce = (200.0f * body.getMass());
        mouseJointDef.collideConnected = true;

        mouseJointDef.target.set(body.getWorldPoint(localPoint));
        Vector2Pool.recycle(localPoint);

        return (MouseJoint)this.mPhysicsWorld.createJoint(mouseJointDef);
    }

    /**
     * Creates a sprite from image id at (pX, pY), builds its body and FaceInfo, and plays its
     * sound; id must be a valid mUnkoList index. With flg true (taps) the sprite gets a random
     * scale and a circle body; with false (the hina rows) it keeps full size and gets a box body.
     * The connector copies the body's position and rotation to the sprite at each physics step.
     */
    private void addFace(int id, float pX, float pY, boolean flg)
    {
        final Scene scene = mEngine.getScene();

        final Sprite face = new Sprite(pX, pY, this.mUnkoList.get(id));
        if (flg)
        {
            face.setScale(mSize[(int)(Math.random() * mSize.length)]);
            // 乱数でうんこの大きさを変える
        }
        Body body;
        if (flg)
        {
            body = PhysicsFactory.createCircleBody(
                this.mPhysicsWorld, face, BodyDef.BodyType.DynamicBody,
                FIXTURE_DEF);
        }
        else
        {
            body = PhysicsFactory.createBoxBody(
                this.mPhysicsWorld, face, BodyDef.BodyType.DynamicBody,
                FIXTURE_DEF);
        }
        // The pg_unko name is what the loops in updateHandler, onFlush, removeAllFace and
        // removeJointFace look for, and the stored shape is what they remove or animate.
        body.setUserData(new BodyInfo(this.getString(R.string.pg_unko), face));
        // The type set here decides which sound onAreaTouched plays when this sprite is pressed
        // later.
        if ((id == 1) && mNewYearFlg)
        {
            // 年賀状だったら
            face.setUserData(new FaceInfo(this.getString(R.string.pg_unko), this
                .getString(R.string.pg_newyear)));
            mSeNewYear.play();
        }
        else if ((id == 4) && mSpringFlg)
        {
            // 春だったら
            face.setUserData(new FaceInfo(this.getString(R.string.pg_unko), this
                .getString(R.string.pg_spring)));
            mSeSpring.play();
        }
        else
        {
            face.setUserData(new FaceInfo(this.getString(R.string.pg_unko)));
            seOnaraList.get((int)(Math.random() * seOnaraList.size())).play();
        }

        // Registering the touch area routes presses on this sprite to onAreaTouched.
        scene.registerTouchArea(face);
        scene.getChild(LAYER_UNKO).attachChild(face);

        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face,
            body, true, true));
    }

    /**
     * The scales a tapped sprite can get, each equally likely.
     */
    private final float[] mSize = new float[]
    {
        1.0f, 0.8f, 0.5f
    };

    /**
     * Runs with every scene update. First, after a flush has finished (mFlush false), it resets
     * the flag and removes every sprite. Then it bursts and removes each sprite body whose alive
     * flag is false, at the sprite centre: a 64 px sprite at x 100 bursts at x 132. Any exception
     * silently ends that frame's pass.
     */
    private IUpdateHandler updateHandler = new IUpdateHandler()
    {
        public void reset()
        {

        }

        public void onUpdate(final float pSecondsElapsed)
        {
            if (!mFlush)
            {
                // The flag is reset before removal, so removal runs again only if a later modifier
                // finish sets it false.
                mFlush = true;
                removeAllFace();
            }
            try
            {
                // removeFace destroys bodies inside this loop, so the loop walks the iterator from
                // Util.copyOfBodies rather than the world's own body list.
                Iterator<Body> bodyIte = Util.copyOfBodies(mPhysicsWorld);
                while (bodyIte.hasNext())
                {
                    Body buf = bodyIte.next();
                    BodyInfo bodyInfo = (BodyInfo)buf.getUserData();

                    // Walls and sprites both carry a BodyInfo; the instanceof test also skips
                    // bodies with null user data.
                    if (bodyInfo instanceof BodyInfo)
                    {
                        String name = bodyInfo.getName();
                        if (name.equals(getString(R.string.pg_unko)))
                        {
                            if (!bodyInfo.getAliveFlag())
                            {
                                Shape bufShape = bodyInfo.getShape();
                                startFireworksExplosion(bufShape.getX() + bufShape.getWidth() / 2
                                    , bufShape.getY() + bufShape.getHeight() / 2
                                    , 50
                                    , 110.0
                                    , 80.0
                                    , 75
                                );
                                removeFace(bufShape);
                            }
                        }
                    }
                }

            }
            catch (Exception e)
            {
            }
        }
    };

    /**
     * On release, the camera focus key queues a flush and is consumed by returning true. Every
     * other key event, including the focus key's press, goes to the default dispatch.
     */
    @Override
    // キーイベントを横取り
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        boolean finish = true;

        if (event.getAction() == KeyEvent.ACTION_UP)
        {
            if (event.getKeyCode() == KeyEvent.KEYCODE_FOCUS)
            {
                runOnUpdateThread(flushRunnable);
            }
            else
            {
                finish = super.dispatchKeyEvent(event);
            }
        }
        else
        {
            finish = super.dispatchKeyEvent(event);
        }

        return finish;
    }

    /**
     * The flush and setting items are always present. A newyear run adds the omikuji item,
     * otherwise a hina run adds the hina item, so the two never appear together.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        menu.add(1, MENU_FLUSH, Menu.NONE, this.getString(R.string.menu_flush))
            .setIcon(R.drawable.icon);
        if (mNewYearFlg)
        {
            menu.add(1, MENU_OMIKUJI, Menu.NONE, this.getString(R.string.menu_omikuji))
                .setIcon(R.drawable.omikuji_icon);
        }
        else if (mHinaFlg)
        {
            menu.add(1, MENU_HINA, Menu.NONE, this.getString(R.string.menu_hina))
                .setIcon(R.drawable.hina_icon);
        }

        menu.add(1, MENU_SETTING, Menu.NONE, this.getString(R.string.menu_setting))
            .setIcon(android.R.drawable.ic_menu_preferences);
        return true;
    }

    /**
     * MENU_HINA relaunches this activity with extra hina=1 and finishes the current instance, so
     * the new instance's onLoadComplete builds the rows. MENU_OMIKUJI opens OmikujiActivity on top
     * of this one.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case MENU_FLUSH:
                runOnUpdateThread(flushRunnable);
                return true;

            case MENU_SETTING:
                createDialog();
                return true;

            case MENU_OMIKUJI:
                // Intent (intent 初期化とアクティビティの切り替え）
                Intent intent = new Intent(this, OmikujiActivity.class);
                startActivity(intent); // 処理切り替え
                return true;

            case MENU_HINA:
                // Intent (intent 初期化とアクティビティの切り替え）
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("hina", 1);
                startActivity(intent); // 処理切り替え
                this.finish();
                return true;

            default:
                return false;
        }

    }

    /**
     * Runs onFlush on the update thread, which steps the world whose joint and bodies it touches.
     */
    private final Runnable flushRunnable = new Runnable()
    {
        public void run()
        {
            onFlush();
        }
    };

    /**
     * Runs on the update thread. It drops any held joint first so that no sprite is pulled toward
     * the finger, plays the water sound, and runs the water's 3 s shrink followed by a 3 s regrow.
     * Each sprite gets a 3 s modifier that scales it from its current scale to 0 while moving it
     * to the drain point. The bodies stay until updateHandler sees mFlush turn false.
     */
    private void onFlush()
    {
        if (this.mMouseJointActive != null)
        {
            this.mPhysicsWorld.destroyJoint(mMouseJointActive);
            this.mMouseJointActive = null;
        }

        // updateHandler is off the scene while the modifiers are set up, and the finally block
        // puts it back even if setup throws.
        this.getEngine().getScene().unregisterUpdateHandler(updateHandler);

        Iterator<Body> bodyIte = mPhysicsWorld.getBodies();

        try
        {
            // SE演奏
            seWater.play();

            // 水流のアクション
            SequenceEntityModifier sMod = new SequenceEntityModifier(
                new ScaleModifier(3, 1.0f, 0.0f, 1.0f, 0.0f),
                new ScaleModifier(3, 0.0f, 1.0f, 0.0f, 1.0f));
            mWater.registerEntityModifier(sMod);

            int pX;
            int pY;
            // The drain point depends on the seasonal background; every other season shares 140,
            // 325.
            if (mHinaFlg)
            {
                // 雛の時は流す先の位置を変更
                pX = 100;
                pY = 260;
            }
            else if (mSpringFlg)
            {
                pX = 100;
                pY = 325;
            }
            else
            {
                pX = 140;
                pY = 325;
            }

            // This loop only registers modifiers and destroys nothing, so it walks the world's own
            // body iterator.
            while (bodyIte.hasNext())
            {
                Body buf = bodyIte.next();
                BodyInfo bodyInfo = (BodyInfo)buf.getUserData();

                if (bodyInfo instanceof BodyInfo)
                {
                    String name = bodyInfo.getName();
                    if (name.equals(getString(R.string.pg_unko)))
                    {
                        Shape bufShape = bodyInfo.getShape();

                        ParallelEntityModifier entityModifier = new ParallelEntityModifier(
                            new IEntityModifier.IEntityModifierListener()
                            {
                                // Fired when the modifier begins: it blocks taps through mFlowFlg
                                // and keeps mFlush true.
                                public void onModifierStarted(
                                    IModifier<IEntity> pModifier, IEntity pItem)
                                {
                                    mFlush = true;
                                    mFlowFlg = true;
                                }

                                public void onModifierFinished(
                                    IModifier<IEntity> pEntityModifier,
                                    IEntity pEntity)
                                {
                                    // Applied on the UI thread. A later updateHandler frame sees
                                    // mFlush false and removes all sprites, and mFlowFlg false
                                    // enables taps again.
                                    runOnUiThread(new Runnable()
                                    {
                                        public void run()
                                        {
                                            mFlush = false;
                                            mFlowFlg = false;
                                        }
                                    });
                                }
                            },
                            new ScaleModifier(3, bufShape.getScaleX(), 0.0f)
                            , new MoveModifier(3, bufShape.getX(),
                                pX, bufShape.getY(), pY)
                        );
                        bufShape.registerEntityModifier(entityModifier);
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            this.getEngine().getScene().registerUpdateHandler(updateHandler);
        }

    }

    /**
     * Looks up the sprite's connector to reach its body. It unregisters the connector before
     * destroying the body, so no later step reads the destroyed body, then drops the touch area
     * and detaches the sprite. The shape must have a registered connector; a null lookup throws,
     * which both callers catch.
     */
    private void removeFace(final Shape face)
    {
        final Scene scene = this.mEngine.getScene();
        final PhysicsConnector facePhysicsConnector = this.mPhysicsWorld
            .getPhysicsConnectorManager()
            .findPhysicsConnectorByShape(face);

        this.mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
        this.mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
        scene.unregisterTouchArea(face);
        scene.getChild(LAYER_UNKO).detachChild(face);
    }

    /**
     * Removes every sprite body named pg_unko and leaves the walls. It walks Util.copyOfBodies
     * because removeFace destroys bodies as the loop goes.
     */
    private void removeAllFace()
    {
        Iterator<Body> bodyIte = Util.copyOfBodies(mPhysicsWorld);
        try
        {
            while (bodyIte.hasNext())
            {
                Body buf = bodyIte.next();
                BodyInfo bodyInfo = (BodyInfo)buf.getUserData();

                if (bodyInfo instanceof BodyInfo)
                {
                    String name = bodyInfo.getName();
                    if (name.equals(getString(R.string.pg_unko)))
                    {
                        Shape bufShape = bodyInfo.getShape();
                        removeFace(bufShape);
                    }
                }
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Clears the joint flag on every sprite body that has it set; it is called when a drag ends.
     */
    private void removeJointFace()
    {
        Iterator<Body> bodyIte = mPhysicsWorld.getBodies();
        try
        {
            while (bodyIte.hasNext())
            {
                Body buf = bodyIte.next();
                BodyInfo bodyInfo = (BodyInfo)buf.getUserData();

                if (bodyInfo instanceof BodyInfo)
                {
                    String name = bodyInfo.getName();
                    if (name.equals(getString(R.string.pg_unko)))
                    {
                        if (bodyInfo.getJointFlag())
                        {
                            bodyInfo.setJointFlag(false);
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * 指定座標に花火を表示し、2秒後に取り除く
     *
     * @param fCoordX 花火のx軸の座標値
     * @param fCoordY 花火のy軸の座標値
     */
    private void startFireworksExplosion(float fCoordX, float fCoordY, final int iParticleCount, double dInitVel, double dSpreading,
        int iDecelerationPercent)
    {
        final int PARTICLE_LIFETIME = 50;
        // The emitter is made at the camera centre and then moved to the burst point.
        CircleOutlineParticleEmitter particleEmitter = new CircleOutlineParticleEmitter(
            CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2, 0, 0);
        particleEmitter.setCenter(fCoordX, fCoordY);
        // Each burst gets its own clone of a randomly chosen particle region.
        final Fireworks fireworks = new Fireworks(particleEmitter,
            this.mParticleList.get((int)(Math.random() * this.mParticleList.size())).clone()
            , PARTICLE_LIFETIME, CAMERA_HEIGHT, CAMERA_WIDTH);
        this.seBon.play();

        // Attached to the scene root after both layers, so it draws over them.
        this.getEngine().getScene().attachChild(fireworks);

        // After 2 s the burst is detached through a RunnableHandler, so the detach runs inside a
        // scene update rather than in the timer callback. Each handler unregisters itself once done.
        this.getEngine().registerUpdateHandler(new TimerHandler(2.0f, new ITimerCallback()
        {
            public void onTimePassed(final TimerHandler pTimerHandler)
            {
                getEngine().unregisterUpdateHandler(pTimerHandler);
                final RunnableHandler runnableRemoveHandler = new RunnableHandler();
                getEngine().getScene().registerUpdateHandler(runnableRemoveHandler);
                runnableRemoveHandler.postRunnable(new Runnable()
                {
                    public void run()
                    {
                        getEngine().getScene().unregisterUpdateHandler(runnableRemoveHandler);
                        getEngine().getScene().detachChild(fireworks);
                    }
                });
            }
        }));
    }

    /**
     * 背景画像選択ダイアログ(インフレータ使った方法)
     */
    private void createDialog()
    {
        // mDlg is kept so that onDefault and onActivityResult can dismiss it later; both assume
        // this method has already run.
        View inputView = LayoutInflater.from(this).inflate(R.layout.picture_dlg, null);

        mDlg = new AlertDialog.Builder(this)
            .setTitle(R.string.pref_picture_title)
            .setMessage(R.string.pref_picture_summary)
            .setView(inputView)
            .show();
    }

    /*
     * デフォルトの背景に戻す
     */
    public void onDefault(View v)
    {
        // Public and taking a View so it can serve as a click handler. It rebuilds the background
        // from the seasonal region chosen at load time, on the update thread, which walks the scene.
        final Scene scene = this.mEngine.getScene();

        runOnUpdateThread(new Runnable()
        {
            public void run()
            {
                scene.getChild(LAYER_BACK).detachChild(mBgSprite);
                mBgSprite = new AnimatedSprite(0, 0, mBgTextureRegion);
                scene.getChild(LAYER_BACK).attachChild(mBgSprite);
            }
        });
        // The dialog closes and the water shows at once on this thread, while the background swap
        // waits for the update thread.
        mDlg.dismiss();
        mWater.setVisible(true);
    }

    /*
     * ギャラリーアプリを呼び出す
     */
    public void onCallGallery(View v)
    {
        // Takes a View like onDefault, and only forwards to callGallery.
        this.callGallery();
    }

    /**
     * ギャラリーアプリを呼び出す
     */
    private void callGallery()
    {
        // Asks an app that handles ACTION_GET_CONTENT for an image; the result comes back to
        // onActivityResult under REQUEST_GALLERY.
        final Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * Ignores other requests and results that are not RESULT_OK. It reads the picked image's file
     * path from the MediaStore DATA column, checks the image size, loads it into mBgGalleryAtlas,
     * swaps the background sprite on the update thread, closes the dialog and hides the water.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // 結果が取れなかった場合等
        if ((requestCode != REQUEST_GALLERY)
            || (resultCode != RESULT_OK))
        {
            return;
        }

        // Always true here after the early return above.
        if (requestCode == REQUEST_GALLERY)
        {
            Cursor cursor = this.getContentResolver().query(data.getData(),
                new String[] { MediaStore.Images.Media.DATA }, null, null, null);

            // Takes the file path from the first row; with no cursor or no row it stays null.
            String path = null;
            if (cursor != null)
            {
                if (cursor.moveToFirst())
                {
                    path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
                cursor.close();
            }

            final BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixel
            // data is decoded.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);

            int scaleW = options.outWidth;
            int scaleH = options.outHeight;

            // The limit matches the 1024x1024 gallery atlas. A 1200x800 picture is refused with a
            // toast, and the dialog stays open.
            if ((scaleW > 1024) || (scaleH > 1024))
            {
                Toast.makeText(this, "画像が大きすぎます(1024x1024まで)", Toast.LENGTH_LONG).show();
                return;
            }

            if (!Util.isNullOrZeroLength(path))
            {
                // The region goes at the origin of mBgGalleryAtlas, which onLoadResources loaded
                // empty so that a picture could be added later.
                final FileBitmapTextureAtlasSource source = new FileBitmapTextureAtlasSource(new File(path));

                this.mBgGalleryRegion = BitmapTextureAtlasTextureRegionFactory
                    .createTiledFromSource(this.mBgGalleryAtlas, source, 0, 0, 1, 1);

                final Scene scene = this.mEngine.getScene();

                // The scene is changed on the update thread, which walks it.
                runOnUpdateThread(new Runnable()
                {
                    public void run()
                    {
                        scene.getChild(LAYER_BACK).detachChild(mBgSprite);

                        mBgSprite = new AnimatedSprite(0, 0, mBgGalleryRegion);

                        scene.getChild(LAYER_BACK).attachChild(mBgSprite);
                    }
                });
                mDlg.dismiss();
                // onDefault makes the water visible again when it restores the seasonal
                // background.
                mWater.setVisible(false);
            }
        }
    }
}
