/*
 * Runs a live wallpaper scene where tapping the screen drops unko sprites. Each sprite is backed
 * by a Box2D circle body that falls under gravity taken from the accelerometer and bounces inside
 * four walls around the 320x480 camera. onLoadResources reads the current month and day to set a
 * season flag, the number of unko textures and the background and water images, and onLoadScene
 * then positions those images. Tapping an unko gives it an upward velocity, while shaking starts a
 * flush that shrinks every unko and moves it toward a drain point; when the flush ends it sets
 * mFlushFlg, so the per-frame gameHandler removes them all. gameHandler also removes any unko
 * whose BodyInfo alive flag reads false and shows a fireworks burst at its centre, which is
 * detached two seconds later. Body creation, jump velocities and the flush are posted to the
 * update thread through runOnUpdateThread.
 */
package jp.co.quasavo.unko;

import android.annotation.TargetApi;
import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.runnable.RunnableHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.IOnAreaTouchListener;
import org.anddev.andengine.entity.scene.Scene.IOnSceneTouchListener;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.util.Vector2Pool;
import org.anddev.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Serves as the wallpaper service and as its own accelerometer, area-touch and scene-touch
 * listener, so the sensor and the scene all report to this one instance.
 */
public class LiveWallpaper extends BaseLiveWallpaperService implements IAccelerometerListener, IOnAreaTouchListener, IOnSceneTouchListener {
	
	/**
	 * Four atlases hold the unko images, background, water and particles; all four are uploaded
	 * together at the end of onLoadResources.
	 */
	private BitmapTextureAtlas mUnkoAtlas;
	private BitmapTextureAtlas mBgAtlas;
	private BitmapTextureAtlas mWaterAtlas;
	private BitmapTextureAtlas mParticleAtlas;
	
	private final int CAMERA_WIDTH = 320;
	private final int CAMERA_HEIGHT = 480;
	/**
	 * Count of unko textures in use; onLoadResources keeps it equal to mUnkoList.size(), so
	 * addFace can pick any index from 0 to ITEMMAX - 1.
	 */
	private int ITEMMAX = 1;
	/**
	 * Scale factors a new unko may get, each picked with equal chance.
	 */
	private final float mSize[] = { 1.0f, 0.8f, 0.5f };
	
	/** うんこのリスト */
	private List<TextureRegion> mUnkoList = new ArrayList<TextureRegion>();
	/** パーティクルのリスト */
	private List<TextureRegion> mParticleList = new ArrayList<TextureRegion>();
	private TextureRegion mBg;
	private TextureRegion mWaterTexture;
	
	/**
	 * Water sprite; its position depends on the season, and a flush shrinks it and then regrows
	 * it.
	 */
	private Sprite mWater;
	
	/** ShakeListener */
	private ShakeListener mShakeListener;
	
	/**
	 * Last accelerometer x reading, reused as the sideways push when an unko jumps.
	 */
	private float mGravityX;
	
	private PhysicsWorld mPhysicsWorld;
	
	/**
	 * Season flags; at most one is set in onLoadResources, and onLoadScene, addFace and onFlush
	 * read them.
	 */
	private boolean mChristmasFlg;
	private boolean mNewYearFlg;
	private boolean mValentineFlg;
	private boolean mHinaFlg;
	private boolean mSpringFlg;
	
	/**
	 * mFlushFlg asks gameHandler to remove all unko on its next update; mFlushing is true while
	 * flush modifiers run and blocks new unko and new flushes.
	 */
	private boolean mFlushFlg;
	private boolean mFlushing;
	
	/**
	 * Runs on each scene update: it either carries out the pending removal of all unko, or scans
	 * the bodies for unko whose alive flag has dropped.
	 */
	private IUpdateHandler gameHandler = new IUpdateHandler() {

		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			if (mFlushFlg) {
				// The flag is cleared before the removal, so one finished flush leads to one
				// sweep.
				mFlushFlg = false;
				removeAllFace();
			} else {
				try {
					// 存在しているBody分LOOP
					Iterator<Body> bodyIte =  Util.copyOfBodies(mPhysicsWorld);
					while (bodyIte.hasNext()) {
						Body buf = bodyIte.next();
						// ユーザークラスの取得
						Object obj = buf.getUserData();
						if (obj instanceof BodyInfo) {
							// Body名取得
							String name = ((BodyInfo)obj).getName();
							// 生存フラグが落ちているかチェック
							if (name.equals(getString(R.string.pg_unko)) && !((BodyInfo)obj).getAliveFlag()) {
								Shape bufShape = ((BodyInfo)obj).getShape();
								// うんこ画像の中心の位置で花火
								startFireworksExplosion(bufShape.getX() + bufShape.getWidth() / 2, bufShape.getY() + bufShape.getHeight() / 2);
								removeFace(bufShape);
							}
						}
					}
				} catch (Exception e) {
				}
			}

		}
	};
	
	@Override
	public org.anddev.andengine.engine.Engine onLoadEngine() {
		Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// true asks for full screen; FillResolutionPolicy stretches the 320x480 camera space to
		// fill the display.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT, new FillResolutionPolicy(), camera);
		return new org.anddev.andengine.engine.Engine(engineOptions);
	}

	@Override
	public void onLoadResources() {
		mBgAtlas = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mUnkoAtlas = new BitmapTextureAtlas(1024, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mWaterAtlas = new BitmapTextureAtlas(128, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mParticleAtlas = new BitmapTextureAtlas(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		// All asset names below are resolved relative to gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		// デフォルトのうんこ取得
		mUnkoList.add(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mUnkoAtlas, this, "unko.png", 0, 0));

		// 時期によって変化
		final Calendar now = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("MMdd");
		// Parsing MMdd as an int gives a comparable day number; December 5 becomes 1205, and
		// January 5 becomes 105 once the leading zero is dropped.
		int iNow = Integer.valueOf(sdf.format(now.getTime()));
		
		if (iNow >= 1201 && iNow <= 1225) {
			mChristmasFlg = true;
			ITEMMAX = 3;
			// Adds ITEMMAX - 1 seasonal images named 1_unko.png, 2_unko.png and so on, placed 70
			// pixels apart in a row at y 100, so together with the default image the list holds
			// ITEMMAX regions.
			for (int ii = 0; ii < ITEMMAX - 1; ii++) {
				mUnkoList.add(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mUnkoAtlas, this, "12/" + (ii + 1) + "_unko.png", ii * 70, 100));
			}
			mBg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBgAtlas, this, "12/back.png", 0, 0);
			mWaterTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mWaterAtlas, this, "water.png", 0, 0);
			
		} else if (iNow >= 101 && iNow <= 115) {
			ITEMMAX = 3;
			for (int ii = 0; ii < ITEMMAX - 1; ii++) {
				mUnkoList.add(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mUnkoAtlas, this, "1/" + (ii + 1) + "_unko.png", ii * 70, 100));
			}
			mBg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBgAtlas, this, "1/back.png", 0, 0);
			mWaterTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mWaterAtlas, this, "1/water.png", 0, 0);
			mNewYearFlg = true;
			
		} else if (iNow >= 201 && iNow <= 214) {
			ITEMMAX = 9;
			for (int ii = 0; ii < ITEMMAX - 1; ii++) {
				mUnkoList.add(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mUnkoAtlas, this, "2/" + (ii + 1) + "_unko.png", ii * 70, 100));
			}
			mBg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBgAtlas, this, "2/back.png", 0, 0);
			mWaterTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mWaterAtlas, this, "2/water.png", 0, 0);
			mValentineFlg = true;
			
		} else if (iNow >= 215 && iNow <= 303) {
			ITEMMAX = 11;
			for (int ii = 0; ii < ITEMMAX - 1; ii++) {
				mUnkoList.add(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mUnkoAtlas, this, "3/" + (ii + 1) + "_unko.png", ii * 70, 100));
			}
			Random random = new Random();
			// nextInt(100) % 2 yields 0 or 1, and the same value picks a matching back and water
			// image.
			final int i = random.nextInt(100) % 2;
			mBg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBgAtlas, this, "3/back" + i + ".png", 0, 0);
			mWaterTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mWaterAtlas, this, "3/water" + i + ".png", 0, 0);
			mHinaFlg = true;
			
		} else if (iNow >= 401 && iNow <= 415) {
			ITEMMAX = 9;
			for (int ii = 0; ii < ITEMMAX - 1; ii++) {
				mUnkoList.add(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mUnkoAtlas, this, "4/" + (ii + 1) + "_unko.png", ii * 70, 100));
			}
			Random random = new Random();
			final int i = random.nextInt(100) % 2;
			mBg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBgAtlas, this, "4/back" + i + ".png", 0, 0);
			mWaterTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mWaterAtlas, this, "4/water" + i + ".png", 0, 0);
			mSpringFlg = true;
			
		} else {
			// Outside every seasonal range ITEMMAX stays 1, so only the default unko is used.
			mWaterTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mWaterAtlas, this, "water.png", 0, 0);
			mBg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBgAtlas, this, "main_bg.png", 0, 0);
		}
		
		// パーティクル用
		mParticleList.add(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mParticleAtlas, this, "particle.png", 0, 0));
		mParticleList.add(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mParticleAtlas, this, "heart.png", 0, 15));
		mParticleList.add(BitmapTextureAtlasTextureRegionFactory.createFromAsset(mParticleAtlas, this, "star.png", 15, 0));
		
		// Uploaded only after every region has been created on the atlases.
		getEngine().getTextureManager().loadTextures(mBgAtlas, mUnkoAtlas, mWaterAtlas, mParticleAtlas);
		
		// 加速度センサー有効
		this.enableAccelerometerSensor(this);

	}

	@Override
	public Scene onLoadScene() {
		this.getEngine().registerUpdateHandler(new FPSLogger());
		// The starting gravity (0, 9.80665) points down because screen y grows downward;
		// accelerometer readings replace it later.
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);


		//絵の背景
		final Scene scene = new Scene();
		scene.setBackground(new ColorBackground(0.09804f, 0.6274f, 0.8784f));
		scene.setOnSceneTouchListener(this);
		scene.setOnAreaTouchListener(this);
		
		// Zero-thickness rectangles along the bottom, top, left and right camera edges become
		// static bodies that keep the unko on screen.
		final Shape ground = new Rectangle(0, CAMERA_HEIGHT, CAMERA_WIDTH, 0);
		final Shape roof = new Rectangle(0, 0, CAMERA_WIDTH, 0);
		final Shape left = new Rectangle(0, 0, 0, CAMERA_HEIGHT);
		final Shape right = new Rectangle(CAMERA_WIDTH, 0, 0, CAMERA_HEIGHT);

		// Density 0, elasticity 0.5, friction 0.5; the wall bodies are static.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.5f, 0.5f);

		final Body bGround = PhysicsFactory.createBoxBody(this.mPhysicsWorld, ground, BodyType.StaticBody, wallFixtureDef);
		// Walls are tagged back, so every scan that matches the pg_unko name skips them.
		bGround.setUserData(new BodyInfo("back", ground));
		final Body bRoof = PhysicsFactory.createBoxBody(this.mPhysicsWorld, roof, BodyType.StaticBody, wallFixtureDef);
		bRoof.setUserData(new BodyInfo("back", roof));
		final Body bLeft = PhysicsFactory.createBoxBody(this.mPhysicsWorld, left, BodyType.StaticBody, wallFixtureDef);
		bLeft.setUserData(new BodyInfo("back", left));
		final Body bRight = PhysicsFactory.createBoxBody(this.mPhysicsWorld, right, BodyType.StaticBody, wallFixtureDef);
		bRight.setUserData(new BodyInfo("back", right));

		
		final Sprite back = new Sprite(0, 0, mBg);
		
		// Created above the screen and then moved at once to the seasonal spot below.
		mWater = new Sprite(159, -480, mWaterTexture);
		
		// 季節ごとに水の位置調整
		if (mChristmasFlg) {
			mWater.setPosition(159, 335);
		} else if (mNewYearFlg) {
			mWater.setPosition(151, 340);
		} else if (mValentineFlg) {
			mWater.setPosition(131, 310);
		} else if (mHinaFlg) {
			mWater.setPosition(106, 280);
		} else if (mSpringFlg) {
			mWater.setPosition(110, 354);
		} else {
			mWater.setPosition(159, 345);
		}

		// Children draw in attach order, so the background sits under the water and under every
		// unko attached later.
		scene.attachChild(back);
		scene.attachChild(mWater);
		
		scene.attachChild(ground);
		scene.attachChild(roof);
		scene.attachChild(left);
		scene.attachChild(right);

		this.mPhysicsWorld.setContactListener(new NewContactListener());
		// The physics world steps as a scene update handler, and gameHandler is registered after
		// it.
		scene.registerUpdateHandler(mPhysicsWorld);
		scene.registerUpdateHandler(gameHandler);
		
		// ShakeListener登録
		mShakeListener = new ShakeListener(this);
		
		// センサー登録のためonResumeを実行
		mShakeListener.onResume();
		//イベントを通知するリスナーを定義
		mShakeListener.setOnShakeListener(new ShakeListener.OnShakeListener(){
			public void onShake() {
				// mFlushing blocks a second flush while the unko are still moving to the drain.
				// The flush runs on the update thread, which steps the world whose bodies it walks.
				if (!mFlushing) {
					runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							onFlush();
						}
					});
				}
			}
		});
	
	return scene;

	}

	@Override
	public void onLoadComplete() {
	}

	@Override
	public void onUnloadResources() {
	}
	
	@Override
	public void onPauseGame() {
	}
	
	@Override
	public void onResumeGame() {
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		if(this.mPhysicsWorld != null) {
			// Only a press adds an unko, so moving a finger adds no more, and nothing is added
			// while a flush runs.
			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN && !mFlushing) {
				// The body is created on the update thread; the touch coordinates are read from
				// the final event captured by the Runnable.
				this.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						LiveWallpaper.this.addFace(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
					}
				});
				// Returning true reports the touch as handled.
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 
	 * うんこを追加する
	 * 
	 * @param pX
	 * @param pY
	 */
	@TargetApi(7)
	private void addFace(float pX, float pY) {
		final Scene scene = mEngine.getScene();
		// Density 1, elasticity 0.5, friction 0.5 for the falling dynamic bodies.
		final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);

		// 追加する種類をランダムで決定
		int id = (int)(Math.random() * ITEMMAX);
		// In New Year mode, index 2 is kept only when a draw from 0 to 100 falls below 10, which
		// is 10 of 101 values, and otherwise becomes 0; so index 2 appears about 1/3 × 10/101 ≈
		// 3.3% of the time.
		if (mNewYearFlg && id == 2) {
			// お正月用の特殊処理
			if ((int)(Math.random() * 101) < 10) {
				id = 2;
			} else {
				id = 0;
			}
		}
		// 大きさをランダムで決定
		final Sprite face = new Sprite(pX, pY, mUnkoList.get(id));
		face.setScale(mSize[(int)(Math.random() * mSize.length)]);

		final Body body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, face, BodyType.DynamicBody, objectFixtureDef);
		body.setUserData(new BodyInfo(getString(R.string.pg_unko), face));
		
		// The connector copies the body's position and rotation onto the sprite as the world
		// steps.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face, body, true, true));

		// Registering the sprite as a touch area lets onAreaTouched fire for it; no other shape
		// here is registered.
		scene.registerTouchArea(face);

		scene.attachChild(face);
	}
	
	/**
	 * 
	 * うんこをジャンプする（タッチした時）
	 * 
	 * @param face
	 */
	private void jumpFace(final Shape face) {
		// Finds the body through the connector that addFace registered for this sprite.
		final PhysicsConnector facePhysicsConnector = this.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face);
		// The upward speed -98.0665 is ten times standard gravity, negative because screen y
		// points down; the sideways speed is ten times the last x reading, so x = 2 gives 20.
		final Vector2 velocity = Vector2Pool.obtain(mGravityX * 10, -98.0665f);
		final Body body = facePhysicsConnector.getBody();
		// The velocity is applied on the update thread.
		// The pooled vector is recycled only after setLinearVelocity has used it.
		this.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				body.setLinearVelocity(velocity);
				Vector2Pool.recycle(velocity);
			}
		});

	}
	
	/**
	 * 
	 * うんこを流す
	 */
	private void onFlush() {
		
    	// 存在しているBody分LOOP
    	Iterator<Body> bodyIte =  mPhysicsWorld.getBodies();
    	try {
			// The water shrinks to nothing over 3 seconds and then regrows over 3 more.
			SequenceEntityModifier sMod = new SequenceEntityModifier(new ScaleModifier(3, 1.0f,  0.0f, 1.0f, 0.0f), new ScaleModifier(3, 0.0f, 1.0f, 0.0f, 1.0f));
			mWater.registerEntityModifier(sMod);
			
			int pX;
			int pY;
			// Drain point that every unko moves toward, set per season to match where the water is
			// placed.
			if (mHinaFlg) {
				pX = 100;
				pY = 260;
			} else if (mSpringFlg) {
				pX = 100;
				pY = 325;
			} else {
				pX = 140;
				pY = 325;
			}
			
			while (bodyIte.hasNext()) {
				Body buf = bodyIte.next();
				// ユーザークラスの取得
				Object obj = buf.getUserData();
				if (obj instanceof BodyInfo) {
					// Body名取得
					String name = ((BodyInfo)obj).getName();
					if (name.equals(getString(R.string.pg_unko))) {
						Shape bufShape = ((BodyInfo)obj).getShape();
						// Over 3 seconds the unko shrinks from its current x scale down to 0.
						IEntityModifier scaleModifier = new ScaleModifier(3, bufShape.getScaleX(), 0);
						IEntityModifier moveModifier = new MoveModifier(3, bufShape.getX(), pX, bufShape.getY(), pY);
						// Each unko gets its own listener: a start sets mFlushing, and a finish
						// clears it and requests removal; since every modifier lasts 3 seconds,
						// they finish together.
						final IEntityModifierListener modListener = new IEntityModifierListener() {
							@Override
							public void onModifierStarted(final IModifier<IEntity> pModifier, IEntity pItem) {
								mFlushing = true;
							}
							@Override
							public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
								mFlushing = false;
								mFlushFlg = true;
							}
						};
						// A parallel modifier runs the shrink and the move at the same time, and
						// its listener fires once for the combined pair.
						IEntityModifier entityModifier = new ParallelEntityModifier(modListener, scaleModifier, moveModifier);
						bufShape.registerEntityModifier(entityModifier);
					}
				}
			}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
	}
	
	@Override
	public void onAccelerometerChanged(AccelerometerData pAccelerometerData) {
		// Kept for jumpFace, which pushes the unko sideways along the tilt.
		mGravityX = pAccelerometerData.getX();
		// Raw x and y readings become world gravity; the vector is taken from Vector2Pool and
		// returned to it after setGravity.
		final Vector2 gravity = Vector2Pool.obtain(pAccelerometerData.getX(), pAccelerometerData.getY());
		this.mPhysicsWorld.setGravity(gravity);
		Vector2Pool.recycle(gravity);
	}
	
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// Only a press triggers a jump; the touch area is always an unko sprite, because addFace
		// is the only place that registers one.
		if(pSceneTouchEvent.isActionDown()) {
			jumpFace((Shape)pTouchArea);
			return true;
		}
		return false;
	}
	
	/**
	 * うんこを全て削除する
	 */
	@TargetApi(7)
	private void removeAllFace() {
		// 存在しているBody分LOOP
		Iterator<Body> bodyIte =  Util.copyOfBodies(mPhysicsWorld);
		// Removes every body tagged pg_unko and leaves the back-tagged walls alone.
		try {
			while (bodyIte.hasNext()) {
				Body buf = bodyIte.next();
				// ユーザークラスの取得
				Object obj = buf.getUserData();
				if (obj instanceof BodyInfo) {
					// Body名取得
					String name = ((BodyInfo)obj).getName();
					if (name.equals(getString(R.string.pg_unko))) {
						Shape bufShape = ((BodyInfo)obj).getShape();
						removeFace(bufShape);
					}
				}
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * うんこを削除する
	 * @param face
	 */
	private void removeFace(final Shape face) {
		final Scene scene = mEngine.getScene();
		final PhysicsConnector facePhysicsConnector = this.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face);

		// The connector is dropped before the body is destroyed, so the sprite is no longer tied
		// to the body being removed.
		this.mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
		this.mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());

		// Removing the touch area and detaching the sprite stop it from receiving touches and from
		// being drawn.
		scene.unregisterTouchArea(face);
		scene.detachChild(face);
		
	}

	/**
	 * 
	 * 花火を打ち上げる
	 * 
	 * @param fCoordX
	 * @param fCoordY
	 */
	private void startFireworksExplosion(float fCoordX, float fCoordY) {
		// 花火を出現させる
		CircleOutlineParticleEmitter particleEmitter = new CircleOutlineParticleEmitter(160f, 240f, 0f, 0f);
		// Moves the emitter from the centre given to its constructor onto the burst point; with
		// zero radii, particles start from that point.
		particleEmitter.setCenter(fCoordX, fCoordY);
		
		// Fireworks gets a clone of one of the three particle regions, picked at random.
		final Fireworks fireworks = new Fireworks(
				particleEmitter,
				mParticleList.get((int)(Math.random() * mParticleList.size())).clone(), 50, CAMERA_HEIGHT, CAMERA_WIDTH);

		getEngine().getScene().attachChild(fireworks);
		
		// 2秒後に削除
		getEngine().registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// The handler unregisters itself, so this callback runs only once, two seconds
				// after the burst.
				getEngine().unregisterUpdateHandler(pTimerHandler);
		    	// 更新スレッドで削除する
		    	final RunnableHandler runnableRemoveHandler = new RunnableHandler();
		    	// The detach is posted through a RunnableHandler on the scene, so it happens
		    	// during a scene update; the Runnable then removes that handler as well.
		    	getEngine().getScene().registerUpdateHandler(runnableRemoveHandler);
				runnableRemoveHandler.postRunnable(new Runnable() {
					@Override
					public void run() {
						getEngine().getScene().unregisterUpdateHandler(runnableRemoveHandler);
						getEngine().getScene().detachChild(fireworks);
					}
				});
			}
		}));
	}
	
}
