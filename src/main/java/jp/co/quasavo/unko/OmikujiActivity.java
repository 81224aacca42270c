/*
 * Runs a shake-driven fortune game on AndEngine with Box2D physics. Resources load first, then the
 * scene is built with three layer entities, four static edge walls and a water sprite. The third
 * shake drops one physics-driven sprite from the top of the screen. Tapping that sprite shrinks it
 * toward the water and then shows one of five result tiles, sometimes over a spinning backdrop.
 * Tapping the result starts a fresh instance of this activity and finishes this one, while
 * accelerometer readings steer gravity the whole time.
 */
package jp.co.quasavo.unko;

import android.content.Intent;
import android.hardware.SensorManager;
import android.widget.Toast;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.RotationAtModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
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
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.modifier.IModifier;

public class OmikujiActivity extends LayoutGameActivity implements

IAccelerometerListener, Scene.IOnSceneTouchListener, Scene.IOnAreaTouchListener {

	@Override
	public void onLoadComplete() {
	}

	/**
	 * Layer indices double as child indices, because onLoadScene attaches exactly LAYER_COUNT (3)
	 * empty entities before anything else: back is 0, unko is 1, result is 2.
	 */
	public static final int LAYER_BACK = 0;
	public static final int LAYER_UNKO = LAYER_BACK + 1;
	public static final int LAYER_RESULT = LAYER_UNKO + 1;
	public static final int LAYER_COUNT = LAYER_RESULT + 1;

	private final int CAMERA_WIDTH = 320;
	private final int CAMERA_HEIGHT = 480;

	/**
	 * Density 1, elasticity 0.5, friction 0.5. Only the dropped sprite's circle body uses it,
	 * while the walls use their own zero-density definition.
	 */
	private static final FixtureDef FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1, 0.5f, 0.5f);

	private BitmapTextureAtlas mUnkoAtlas;
	private BitmapTextureAtlas mResultAtlas;
	private BitmapTextureAtlas mResultBg1Atlas;
	private BitmapTextureAtlas mResultBg2Atlas;
	private TextureRegion mUnko;
	private TiledTextureRegion mResult;
	private TextureRegion mResultBg1;
	private TextureRegion mResultBg2;
	private PhysicsWorld mPhysicsWorld;

	private TextureRegion mBg;
	private TextureRegion mWaterTexture;

	private Shape mWater;
	private ShakeListener mShakeListener;
	private boolean mDispFlg; // 表示済みフラグ
	private int mShakeCnt; // シェイク回数

	private BitmapTextureAtlas mBgAtlas;
	private BitmapTextureAtlas mWaterAtlas;

	private List<Sound> seOnaraList = new ArrayList<Sound>();
	private Sound seWater;

	@Override
	public Engine onLoadEngine() {
		final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT, new FillResolutionPolicy(), camera)
				.setNeedsSound(true);
		// Touch callbacks run on the update thread, so handlers such as unregisterTouchArea can
		// change the scene without racing the engine's update pass.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);

		return new Engine(engineOptions);
	}

	@Override
	public void onLoadResources() {
		this.mUnkoAtlas = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mWaterAtlas = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBgAtlas = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mResultAtlas = new BitmapTextureAtlas(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mResultBg1Atlas = new BitmapTextureAtlas(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mResultBg2Atlas = new BitmapTextureAtlas(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// The base path must be set before the createFromAsset calls, which resolve their names
		// under "gfx/".
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		this.mWaterTexture = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mWaterAtlas, this, "water.png", 0, 0);
		this.mUnko = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.mUnkoAtlas, this, "omikuji/unko.png", 0, 0);
		this.mBg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.mBgAtlas, this, "omikuji/back.png", 0, 0);
		// Splits the image into a 3-column by 2-row grid of six tiles; addFace selects one by
		// index 0–4.
		this.mResult = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mResultAtlas, this,
						"omikuji/omikuji_back.png", 0, 0, 3, 2);
		this.mResultBg1 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mResultBg1Atlas, this,
						"omikuji/dai_back.png", 0, 0);
		this.mResultBg2 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mResultBg2Atlas, this,
						"omikuji/tyu_back.png", 0, 0);

		this.mEngine.getTextureManager().loadTextures(this.mBgAtlas,
				this.mUnkoAtlas, this.mWaterAtlas, this.mResultAtlas,
				this.mResultBg1Atlas, this.mResultBg2Atlas);

		// Looks up the raw resources onara_1 through onara_9 by name, so the list holds 9 sounds
		// in that order for addFace to pick from at random.
		for (int ii = 0; ii < 9; ii++) {
			Sound se = SoundFactory.createSoundFromResource(
					this.mEngine.getSoundManager(), this, getResources()
							.getIdentifier("onara_" + (ii + 1), "raw",
									"jp.co.quasavo.unko"));
			this.seOnaraList.add(se);
		}

		this.seWater = SoundFactory.createSoundFromResource(
				this.mEngine.getSoundManager(), this, R.raw.water_1);
	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		final Scene scene = new Scene();
		// The layers must be attached before the walls so getChild(LAYER_*) finds them; the walls
		// land at child indices 3 to 6.
		for (int i = 0; i < LAYER_COUNT; i++) {
			scene.attachChild(new Entity());
		}
		scene.setOnSceneTouchListener(this);
		scene.setOnAreaTouchListener(this);

		// Starts with gravity pointing down the screen, since y grows downward.
		// onAccelerometerChanged replaces it with sensor values. The false argument keeps bodies
		// from sleeping.
		this.mPhysicsWorld = new PhysicsWorld(
				new Vector2(0, SensorManager.GRAVITY_EARTH), false);

		// Zero-thickness rectangles along the bottom, top, left and right edges of the 320×480
		// camera box become static bodies that keep the dropped sprite on screen.
		final Shape ground = new Rectangle(0, CAMERA_HEIGHT, CAMERA_WIDTH, 0);
		final Shape roof = new Rectangle(0, 0, CAMERA_WIDTH, 0);
		final Shape left = new Rectangle(0, 0, 0, CAMERA_HEIGHT);
		final Shape right = new Rectangle(CAMERA_WIDTH, 0, 0, CAMERA_HEIGHT);

		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.5f,
				0.5f);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, ground,
				BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, roof,
				BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, left,
				BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, right,
				BodyDef.BodyType.StaticBody, wallFixtureDef);

		scene.attachChild(ground);
		scene.attachChild(roof);
		scene.attachChild(left);
		scene.attachChild(right);

		// Registering the world as an update handler steps the simulation once per engine frame.
		scene.registerUpdateHandler(this.mPhysicsWorld);

		// 背景
		final Shape back = new Sprite(0, 0, mBg);
		scene.getChild(LAYER_BACK).attachChild(back);

		// 水
		mWater = new Sprite(128, 375, mWaterTexture);
		// Draws the water at 80% size. The tap animation later scales it from 1.0 to 0 and back to
		// 1.0, so after a tap it stays at full size.
		mWater.setScale(0.8f);
		scene.getChild(LAYER_BACK).attachChild(mWater);

		// The listener is created here but only runs between onResumeGame and onPauseGame.
		mShakeListener = new ShakeListener(this);
		mShakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {
			public void onShake() {
				// Counts shakes until the third one. Shakes 1 and 2 raise mShakeCnt from 0 to 2,
				// and shake 3 sees 2 and calls addFace. mDispFlg then blocks every later shake, so
				// at most one sprite is dropped per activity instance.
				if( mShakeCnt == 2 && mDispFlg == false){
					mDispFlg = true;
					OmikujiActivity.this.addFace();
				}else if( mDispFlg == false ){
					mShakeCnt++;
				}
			}
		});

		Toast.makeText(this, R.string.toast_omikuji1, Toast.LENGTH_LONG)
		.show();

		return scene;
	}

	/**
	 * うんこ表示
	 */
	private void addFace() {
		final Scene scene = this.mEngine.getScene();

		// Math.random() is in [0, 1), so id is 0 to 4. It picks the result tile, and when it is 0
		// or 1 it also picks a backdrop.
		final int id = (int) (Math.random() * 5);

		// Centred horizontally at the top edge; with a 100-pixel-wide texture, x = (320 − 100) / 2
		// = 110.
		final Shape face = new Sprite(
				(CAMERA_WIDTH - this.mUnko.getWidth()) / 2, 0, this.mUnko) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
					seWater.play();
					// The water shrinks to nothing over 3 seconds, then grows back over another 3.
					SequenceEntityModifier sMod = new SequenceEntityModifier(
							new ScaleModifier(3, 1.0f, 0.0f, 1f, 0.0f),
							new ScaleModifier(3, 0.0f, 1.0f, 0.0f, 1f));

					mWater.registerEntityModifier(sMod);

					// Runs the scale and the move together for 3 seconds: the sprite shrinks from
					// 1 to 0 while sliding to the horizontal centre, ending half its height above
					// the water's top. The listener fires once both are done.
					ParallelEntityModifier entityModifier = new ParallelEntityModifier(
							new IEntityModifier.IEntityModifierListener() {
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
								}

								public void onModifierFinished(
										IModifier<IEntity> pEntityModifier,
										final IEntity pEntity) {
									// The scene is changed on the update thread, which walks it.
									runOnUpdateThread(new Runnable() {
										public void run() {
											Shape back = null;
											// Only ids 0 and 1 get a backdrop; for ids 2 to 4 back
											// stays null and only the result tile is shown.
											switch (id) {
											case 0:
												back = new Sprite(
														(CAMERA_WIDTH - mResultBg1
																.getWidth()) / 2,
														(CAMERA_HEIGHT - mResultBg1
																.getHeight()) / 2,
														mResultBg1);
												break;
											case 1:
												back = new Sprite(
														(CAMERA_WIDTH - mResultBg2
																.getWidth()) / 2,
														(CAMERA_HEIGHT - mResultBg2
																.getHeight()) / 2,
														mResultBg2);
												break;
											}

											if (back != null) {
												// A loop count of −1 repeats the 5-second full turn
												// about the sprite's own rotation centre without
												// end.
												LoopEntityModifier modifier = new LoopEntityModifier(
														new RotationAtModifier(
																5, 0, 360, back
																		.getRotationCenterX(),
																back.getRotationCenterY()),
														-1);

												back.registerEntityModifier(modifier);
												scene.getChild(LAYER_RESULT)
														.attachChild(back);
											}

											// Created at the scene origin and given its own touch
											// handler, so the result becomes tappable only once it
											// is registered as a touch area.
											AnimatedSprite result = new AnimatedSprite(
													0, 0, mResult) {
												public boolean onAreaTouched(
														final TouchEvent pSceneTouchEvent,
														final float pTouchAreaLocalX,
														final float pTouchAreaLocalY) {

													if (pSceneTouchEvent
															.isActionDown()) {
														// Opens a new instance of this activity and finishes
														// the current one, which resets the shake count, the
														// flag and the physics world.
														Intent intent = new Intent(
																OmikujiActivity.this,
																OmikujiActivity.class);
														startActivity(intent);

														finish();
													}
													return false;
												}
											};
											// Shows the tile matching the same id that chose the
											// backdrop, so the two agree.
											result.setCurrentTileIndex(id);
											scene.getChild(LAYER_RESULT)
													.attachChild(result);
											scene.registerTouchArea(result);
										}
									});

								}
							}, new ScaleModifier(3, 1.0f, 0.0f, 1f, 0.0f),
							new MoveModifier(3, this.getX(), (CAMERA_WIDTH - this
									.getWidth()) / 2, this.getY(), mWater
									.getY()
									- this.getHeight() / 2));

					// Starts the shrink-and-move on this sprite; the water's animation runs
					// alongside it.
					this.registerEntityModifier(entityModifier);
					// Removing the touch area right after the first press keeps further taps from
					// restarting the sound and animations.
					scene.unregisterTouchArea(this);

				}
				return false;
			}
		};

		// The circle body is sized from the sprite; it is created before the sprite is attached,
		// and the connector below ties the two together.
		final Body body = PhysicsFactory.createCircleBody(this.mPhysicsWorld,
				face, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);

		scene.registerTouchArea(face);

		// Plays one of the nine sounds at random; the index is 0 to size−1, since Math.random()
		// stays below 1.
		this.seOnaraList.get(
				(int) (Math.random() * this.seOnaraList.size())).play();
		scene.getChild(LAYER_UNKO).attachChild(face);
		// Each physics step copies the body's position and rotation onto the sprite, so gravity
		// and the walls govern where it falls.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face,
				body, true, true));

	}

	@Override
	protected int getLayoutID() {
		return R.layout.main;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutexample_rendersurfaceview;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		return false;
	}

	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY){
		return false;
	}
	@Override
	public void onResumeGame() {
		super.onResumeGame();

		// mShakeListener is created in onLoadScene, so this relies on the scene having been loaded
		// before the game resumes.
		this.enableAccelerometerSensor(this);
		this.mShakeListener.onResume();
	}

	@Override
	public void onPauseGame() {
		super.onPauseGame();
		this.disableAccelerometerSensor();
		this.mShakeListener.onPause();
	}

	@Override
	public void onAccelerometerChanged(final AccelerometerData pAccelerometerData) {
		// A pooled vector avoids allocating on every sensor event; it is recycled after setGravity
		// has been handed its values. Tilting the device moves gravity, and with it the dropped
		// sprite.
		final Vector2 gravity = Vector2Pool.obtain(pAccelerometerData.getX(),
				pAccelerometerData.getY());
		this.mPhysicsWorld.setGravity(gravity);
		Vector2Pool.recycle(gravity);
	}
	
}
