/*
 * Loads the game's textures, animations, music and sounds, and keeps them in public static fields
 * as shared state. loadSplash cuts the splash background from its own atlas. loadAll loads the
 * main atlas, which loadMainAtlas slices into regions and animations, and then creates the music
 * and sounds through the activity's audio. The play helpers start a sound or music, and only
 * playFull checks SaveData.soundOn. unloadAtlases calls unload on both textures, while unloadAll
 * disposes both textures and every sound and nulls the sound arrays, so both load paths must run
 * before either unload path.
 */
package games.stickman.and.axe;

import games.framework.Music;
import games.framework.Sound;
import games.framework.gl.Animation;
import games.framework.gl.OffsetAnimation;
import games.framework.gl.Texture;
import games.framework.gl.TextureRegion;
import games.framework.impl.BaseGameActivity;

/**
 * All members are static, so each asset exists once per class loader, and every load call
 * overwrites the matching fields in place.
 */
public class GameAssets
{
    /**
     * Until a load method fills them, these fields hold Java's default null. Any draw or play that
     * runs before loading throws a NullPointerException.
     */
    public static TextureRegion smallIconRight;
    public static TextureRegion[] modeIcons;
    public static TextureRegion[] challengeIcons;
    public static TextureRegion sidePanelTall;
    public static TextureRegion sliderTrackLeft;
    public static TextureRegion sliderTrackRight;
    public static TextureRegion wideButton;
    public static TextureRegion squareButtonLarge;
    public static TextureRegion roundButtonA;
    public static TextureRegion roundButtonB;
    public static TextureRegion roundButtonC;
    public static TextureRegion roundButtonD;
    public static TextureRegion[] barSegments;
    public static TextureRegion[] groundTiles;
    public static TextureRegion[] bridgeEnds;
    public static TextureRegion bridgeEndLanded;
    public static TextureRegion[] comboFramesA;
    public static Animation comboAnimA;
    public static TextureRegion[] comboFramesB;
    public static Animation comboAnimB;
    public static TextureRegion[] effectFrames;
    public static Animation effectAnim;
    public static TextureRegion[] pipFrames;
    public static TextureRegion[] pipIcons;
    public static TextureRegion[][] panelFramesA;
    public static TextureRegion[][] panelFramesB;
    /**
     * Set only by loadSplash and released by unloadAtlases and unloadAll. Both of those
     * dereference it, so loadSplash must have run before either is called.
     */
    public static Texture splashAtlas;
    public static TextureRegion splashBackground;
    public static TextureRegion iconSmallB;
    public static TextureRegion[] menuBarFrames;
    public static TextureRegion[] titleBarFrames;
    public static TextureRegion textGlyphA;
    public static TextureRegion textGlyphB;
    public static TextureRegion textGlyphC;
    public static TextureRegion textGlyphD;
    public static TextureRegion textLabelA;
    public static TextureRegion textLabelB;
    public static TextureRegion textLabelC;
    public static TextureRegion textGlyphE;
    public static TextureRegion textGlyphF;
    public static TextureRegion textGlyphG;
    public static TextureRegion textGlyphAAlt;
    public static TextureRegion textGlyphBAlt;
    public static TextureRegion textGlyphCAlt;
    public static TextureRegion textGlyphDAlt;
    public static TextureRegion textLabelAAlt;
    public static TextureRegion textLabelBAlt;
    public static TextureRegion textLabelCAlt;
    public static TextureRegion textGlyphEAlt;
    public static TextureRegion textGlyphFAlt;
    public static TextureRegion textGlyphGAlt;
    public static TextureRegion textGlyphHAlt;
    public static TextureRegion textGlyphIAlt;
    public static TextureRegion dotSmallA;
    public static TextureRegion[][] bannerFrames;
    public static OffsetAnimation[] panelAnimsA;
    public static OffsetAnimation[] panelAnimsB;
    public static Animation[] bannerAnims;
    /**
     * Source texture for every region and animation built in loadMainAtlas. Those regions refer to
     * this object, so replacing or disposing it affects all of them together.
     */
    public static Texture mainAtlas;
    public static TextureRegion logoPlate;
    public static TextureRegion titleTextA;
    public static TextureRegion titleTextB;
    public static TextureRegion titleTextC;
    public static TextureRegion titleTextD;
    public static TextureRegion titleTextE;
    public static TextureRegion tileA;
    public static TextureRegion tileB;
    public static TextureRegion tileC;
    public static TextureRegion[] tileRow;
    public static TextureRegion shopIcon;
    public static TextureRegion tileD;
    public static TextureRegion tileE;
    public static TextureRegion tileF;
    public static TextureRegion tileG;
    public static TextureRegion tileH;
    public static TextureRegion tileI;
    public static TextureRegion tileJ;
    public static TextureRegion tileK;
    public static TextureRegion tileL;
    public static TextureRegion tileM;
    public static TextureRegion tileN;
    public static TextureRegion tileO;

    /**
     * Calls unload, not dispose, and leaves every field set, so the Texture objects and the
     * regions cut from them stay referenced. Both atlases must already exist, or the null field
     * throws a NullPointerException.
     */
    public static void unloadAtlases()
    {
        GameAssets.mainAtlas.unload();
        GameAssets.splashAtlas.unload();
    }

    /**
     * Loads the main atlas before the sounds. The splash atlas is not loaded here and comes only
     * from loadSplash. A second call replaces every field with new objects and does not dispose
     * the earlier ones.
     */
    public static void loadAll(BaseGameActivity activity)
    {
        GameAssets.loadMainAtlas(activity);
        GameAssets.loadSounds(activity);
    }

    /**
     * Needs both atlases, the music and all single sounds to be set, or the first null field
     * throws. Each sound array is nulled after its four entries are disposed, so a second call
     * before loadSounds fails when it indexes the null array. Fields that are not nulled still
     * point at disposed objects and must not be drawn or played until reloaded.
     */
    public static void unloadAll()
    {
        GameAssets.mainAtlas.dispose();
        GameAssets.splashAtlas.dispose();
        GameAssets.backgroundMusic.dispose();
        GameAssets.keyPressedSound.dispose();
        GameAssets.achievedSound.dispose();
        GameAssets.errorSound.dispose();
        // Each of the four slots is disposed on its own because each holds a separate Sound
        // object, even where loadSounds read one file into all four.
        GameAssets.hitMetalSounds[0].dispose();
        GameAssets.hitMetalSounds[1].dispose();
        GameAssets.hitMetalSounds[2].dispose();
        GameAssets.hitMetalSounds[3].dispose();
        // Nulling the array drops its disposed Sound objects. Any code that indexes hitMetalSounds
        // after this point needs loadSounds to run again first.
        GameAssets.hitMetalSounds = null;
        GameAssets.decapSounds[0].dispose();
        GameAssets.decapSounds[1].dispose();
        GameAssets.decapSounds[2].dispose();
        GameAssets.decapSounds[3].dispose();
        GameAssets.decapSounds = null;
        GameAssets.axeHitSounds[0].dispose();
        GameAssets.axeHitSounds[1].dispose();
        GameAssets.axeHitSounds[2].dispose();
        GameAssets.axeHitSounds[3].dispose();
        GameAssets.axeHitSounds = null;
        GameAssets.metalStrikeSounds[0].dispose();
        GameAssets.metalStrikeSounds[1].dispose();
        GameAssets.metalStrikeSounds[2].dispose();
        GameAssets.metalStrikeSounds[3].dispose();
        GameAssets.metalStrikeSounds = null;
        GameAssets.smashSound.dispose();
        GameAssets.achievedNoticeAlt.dispose();
        GameAssets.boneCrushSound.dispose();
    }
    public static TextureRegion dotSmallB;
    public static TextureRegion[][] numberGlyphs;
    public static TextureRegion[] numberLabels;
    public static TextureRegion[][] symbolGlyphs;
    public static TextureRegion buttonWideA;
    public static TextureRegion buttonWideB;
    public static TextureRegion buttonWideC;
    public static TextureRegion buttonWideD;
    public static TextureRegion buttonWideE;
    public static TextureRegion buttonWideF;
    public static TextureRegion cornerIconA;
    public static TextureRegion cornerIconB;
    public static TextureRegion cornerIconC;
    public static TextureRegion cornerIconD;
    public static TextureRegion[] pipDots;
    public static Animation pipAnimA;
    public static Animation pipAnimB;
    public static TextureRegion dotSingle;
    public static TextureRegion tokenA;
    public static TextureRegion tokenB;
    public static TextureRegion[] explosionFrames;
    public static Animation explosionAnim;
    public static TextureRegion[] dustFrames;
    public static TextureRegion cardLarge;
    public static Animation dustAnim;
    public static TextureRegion[] sparkFrames;
    public static TextureRegion backdropBottom;
    public static TextureRegion backdropMiddle;
    public static TextureRegion backdropLeft;
    public static TextureRegion iconSquareA;
    public static TextureRegion iconSquareB;
    public static TextureRegion iconSquareC;
    public static TextureRegion iconSquareD;
    public static TextureRegion iconSquareE;
    public static TextureRegion iconSquareF;
    public static TextureRegion wideBannerA;
    public static TextureRegion wideBannerB;
    public static TextureRegion wideBannerC;
    public static TextureRegion logoBanner;
    public static TextureRegion iconSmallA;
    /**
     * loadSounds sets this track to loop at volume 1.0, so once started it repeats instead of
     * stopping at its end.
     */
    public static Music backgroundMusic;
    public static Sound keyPressedSound;
    public static Sound achievedSound;
    public static Sound errorSound;
    /**
     * Each of these arrays has four entries, is filled by loadSounds and is set back to null by
     * unloadAll.
     */
    public static Sound[] hitMetalSounds;
    public static Sound[] decapSounds;
    public static Sound[] axeHitSounds;
    public static Sound[] metalStrikeSounds;
    public static Sound smashSound;
    public static Sound achievedNoticeAlt;
    public static Sound boneCrushSound;

    /**
     * Starts backgroundMusic without reading SaveData.soundOn, unlike playFull. loadSounds must
     * have run first, or the null field throws.
     */
    public static void playMusic()
    {
        GameAssets.backgroundMusic.play();
    }

    /**
     * Independent of loadAll, so it can run before the main atlas is loaded. It cuts one 800 by
     * 480 region starting at the atlas origin (0, 0).
     */
    public static void loadSplash(BaseGameActivity activity)
    {
        GameAssets.splashAtlas = new Texture(activity, "atlasSplashSaA.png");
        GameAssets.splashBackground = new TextureRegion(GameAssets.splashAtlas, 0.0F, 0.0F, 800.0F, 480.0F);
    }

    public static void prepareSplash(Music music)
    {
    }

    /**
     * Plays at full volume, and only when SaveData.soundOn is true; otherwise the call does
     * nothing.
     */
    public static void playFull(Sound sound)
    {
        // When sound is off, the argument is never touched, so even a null Sound passes quietly.
        // When sound is on, a null argument throws a NullPointerException.
        if (SaveData.soundOn) {
            sound.play(1.0F);
        }
    }

    /**
     * Starts the given music whatever SaveData.soundOn holds.
     */
    public static void finishLoading(Music music)
    {
        music.play();
    }

    /**
     * Same body as finishLoading: plays the given music unconditionally. The caller supplies the
     * Music object, so it can be any track, not only backgroundMusic.
     */
    public static void finishSplash(Music music)
    {
        music.play();
    }

    /**
     * Creates mainAtlas first because every region below is cut from it. Each TextureRegion takes
     * the atlas and then four numbers that the loops use as x, y, width and height in atlas
     * pixels. Neighbouring regions sit one pixel further apart than their size, for example 48 px
     * tiles at x = 0, 49, 98. Several loops take their bound from one array and also fill a
     * companion array, so resizing one array changes how many entries of the other are written.
     */
    public static void loadMainAtlas(BaseGameActivity activity)
    {
        GameAssets.mainAtlas = new Texture(activity, "atlasSaA.png");
        GameAssets.logoPlate = new TextureRegion(GameAssets.mainAtlas, 583.0F, 147.0F, 180.0F, 120.0F);
        GameAssets.titleTextA = new TextureRegion(GameAssets.mainAtlas, 0.0F, 996.0F, 184.0F, 32.0F);
        GameAssets.titleTextB = new TextureRegion(GameAssets.mainAtlas, 0.0F, 1029.0F, 184.0F, 32.0F);
        GameAssets.titleTextC = new TextureRegion(GameAssets.mainAtlas, 246.0F, 1020.0F, 360.0F, 72.0F);
        GameAssets.titleTextD = new TextureRegion(GameAssets.mainAtlas, 245.0F, 947.0F, 360.0F, 72.0F);
        GameAssets.titleTextE = new TextureRegion(GameAssets.mainAtlas, 1188.0F, 0.0F, 112.0F, 192.0F);
        GameAssets.tileA = new TextureRegion(GameAssets.mainAtlas, 582.0F, 113.0F, 64.0F, 64.0F);
        GameAssets.tileB = new TextureRegion(GameAssets.mainAtlas, 647.0F, 113.0F, 64.0F, 64.0F);
        GameAssets.tileC = new TextureRegion(GameAssets.mainAtlas, 0.0F, 146.0F, 416.0F, 80.0F);
        GameAssets.tileRow = new TextureRegion[3];

        for (int i = 0; i < GameAssets.tileRow.length; i++) {
            // With a 49 px stride, tileRow[2] starts at x = 98 and ends at 146 on row y = 227.
            GameAssets.tileRow[i] = new TextureRegion(GameAssets.mainAtlas, 0 + i * 49, 227.0F, 48.0F, 48.0F);
        }

        // shopIcon and tileD to tileK continue one 49 px stride along y = 97, from x = 49 to tileK
        // at x = 441.
        GameAssets.shopIcon = new TextureRegion(GameAssets.mainAtlas, 49.0F, 97.0F, 48.0F, 48.0F);
        GameAssets.tileD = new TextureRegion(GameAssets.mainAtlas, 98.0F, 97.0F, 48.0F, 48.0F);
        GameAssets.tileE = new TextureRegion(GameAssets.mainAtlas, 147.0F, 97.0F, 48.0F, 48.0F);
        GameAssets.tileF = new TextureRegion(GameAssets.mainAtlas, 196.0F, 97.0F, 48.0F, 48.0F);
        GameAssets.tileG = new TextureRegion(GameAssets.mainAtlas, 245.0F, 97.0F, 48.0F, 48.0F);
        GameAssets.tileH = new TextureRegion(GameAssets.mainAtlas, 294.0F, 97.0F, 48.0F, 48.0F);
        GameAssets.tileI = new TextureRegion(GameAssets.mainAtlas, 343.0F, 97.0F, 48.0F, 48.0F);
        GameAssets.tileJ = new TextureRegion(GameAssets.mainAtlas, 392.0F, 97.0F, 48.0F, 48.0F);
        GameAssets.tileK = new TextureRegion(GameAssets.mainAtlas, 441.0F, 97.0F, 48.0F, 48.0F);
        // Placed at x = 185, the first column after titleTextA, which spans 0 to 184 at y = 996.
        GameAssets.tileL = new TextureRegion(GameAssets.mainAtlas, 185.0F, 996.0F, 32.0F, 40.0F);
        GameAssets.tileM = new TextureRegion(GameAssets.mainAtlas, 417.0F, 146.0F, 112.0F, 80.0F);
        GameAssets.tileN = new TextureRegion(GameAssets.mainAtlas, 417.0F, 227.0F, 96.0F, 48.0F);
        GameAssets.tileO = new TextureRegion(GameAssets.mainAtlas, 740.0F, 429.0F, 16.0F, 16.0F);
        // x = 757 is 740 + 17, the slot right after tileO's 16 px square, on the same row.
        GameAssets.smallIconRight = new TextureRegion(GameAssets.mainAtlas, 757.0F, 429.0F, 16.0F, 16.0F);
        GameAssets.modeIcons = new TextureRegion[5];
        GameAssets.challengeIcons = new TextureRegion[5];

        // Both arrays have length 5 and share one loop, so challengeIcons must not be shorter
        // than modeIcons. Icons use a 97 px stride, so the last one starts at 801 + 4 * 97
        // = 1189.
        for (int i = 0; i < GameAssets.modeIcons.length; i++) {
            GameAssets.modeIcons[i] = new TextureRegion(GameAssets.mainAtlas, 0 + i * 49, 947.0F, 48.0F, 48.0F);
            GameAssets.challengeIcons[i] = new TextureRegion(GameAssets.mainAtlas, 801 + i * 97, 290.0F, 96.0F, 96.0F);
        }

        GameAssets.sidePanelTall = new TextureRegion(GameAssets.mainAtlas, 1542.0F, 1695.0F, 152.0F, 320.0F);
        GameAssets.sliderTrackLeft = new TextureRegion(GameAssets.mainAtlas, 34.0F, 416.0F, 8.0F, 32.0F);
        GameAssets.sliderTrackRight = new TextureRegion(GameAssets.mainAtlas, 45.0F, 416.0F, 8.0F, 32.0F);
        GameAssets.wideButton = new TextureRegion(GameAssets.mainAtlas, 1784.0F, 1838.0F, 256.0F, 64.0F);
        GameAssets.squareButtonLarge = new TextureRegion(GameAssets.mainAtlas, 1719.0F, 1838.0F, 64.0F, 64.0F);
        GameAssets.roundButtonA = new TextureRegion(GameAssets.mainAtlas, 937.0F, 387.0F, 104.0F, 104.0F);
        GameAssets.roundButtonB = new TextureRegion(GameAssets.mainAtlas, 937.0F, 492.0F, 104.0F, 104.0F);
        GameAssets.roundButtonC = new TextureRegion(GameAssets.mainAtlas, 1824.0F, 1733.0F, 104.0F, 104.0F);
        GameAssets.roundButtonD = new TextureRegion(GameAssets.mainAtlas, 1929.0F, 1733.0F, 104.0F, 104.0F);
        GameAssets.barSegments = new TextureRegion[5];

        for (int i = 0; i < GameAssets.barSegments.length; i++) {
            // Five tall 8 by 480 strips with an 11 px stride, at x = 883, 894, 905, 916 and 927.
            GameAssets.barSegments[i] = new TextureRegion(GameAssets.mainAtlas, 883 + i * 11, 388.0F, 8.0F, 480.0F);
        }

        GameAssets.groundTiles = new TextureRegion[6];
        GameAssets.bridgeEnds = new TextureRegion[6];

        // bridgeEnds shares this loop, so it must be at least as long as groundTiles. The 120 px
        // tiles use a 123 px stride and the 104 px ends a 105 px stride, so bridgeEnds[5]
        // starts at x = 1313 + 5 * 105 = 1838.
        for (int i = 0; i < GameAssets.groundTiles.length; i++) {
            GameAssets.groundTiles[i] = new TextureRegion(GameAssets.mainAtlas, 1311 + i * 123, 1356.0F, 120.0F, 160.0F);
            GameAssets.bridgeEnds[i] = new TextureRegion(GameAssets.mainAtlas, 1313 + i * 105, 994.0F, 104.0F, 360.0F);
        }

        // x = 1943 is 1313 + 6 * 105, the slot a seventh bridgeEnds entry would take on the same
        // row.
        GameAssets.bridgeEndLanded = new TextureRegion(GameAssets.mainAtlas, 1943.0F, 994.0F, 104.0F, 360.0F);
        GameAssets.comboFramesA = new TextureRegion[5];
        GameAssets.comboFramesB = new TextureRegion[5];
        GameAssets.effectFrames = new TextureRegion[3];

        for (int i = 0; i < GameAssets.comboFramesA.length; i++) {
            // Frames are 56 px wide with a 57 px stride, so comboFramesA spans x = 582 to 810.
            // comboFramesB starts at 867 = 582 + 5 * 57, right after it.
            GameAssets.comboFramesA[i] = new TextureRegion(GameAssets.mainAtlas, 582 + i * 57, 0.0F, 56.0F, 112.0F);
        }

        // Uses only frames 1 to 4. Frame 0 is cut and stored in the array but is not part of
        // comboAnimA. comboAnimB below follows the same pattern.
        GameAssets.comboAnimA = new Animation(0.07F, GameAssets.comboFramesA[1], GameAssets.comboFramesA[2], GameAssets.comboFramesA[3], GameAssets.comboFramesA[4]);

        for (int i = 0; i < GameAssets.comboFramesB.length; i++) {
            GameAssets.comboFramesB[i] = new TextureRegion(GameAssets.mainAtlas, 867 + i * 57, 0.0F, 56.0F, 112.0F);
        }

        GameAssets.comboAnimB = new Animation(0.07F, GameAssets.comboFramesB[1], GameAssets.comboFramesB[2], GameAssets.comboFramesB[3], GameAssets.comboFramesB[4]);

        for (int i = 0; i < GameAssets.effectFrames.length; i++) {
            // Three 128 px frames with a 129 px stride, at x = 801, 930 and 1059. effectAnim plays
            // all three.
            GameAssets.effectFrames[i] = new TextureRegion(GameAssets.mainAtlas, 801 + i * 129, 113.0F, 128.0F, 176.0F);
        }

        GameAssets.effectAnim = new Animation(0.05F, GameAssets.effectFrames);
        GameAssets.pipFrames = new TextureRegion[8];
        GameAssets.pipIcons = new TextureRegion[3];

        for (int i = 0; i < GameAssets.pipFrames.length; i++) {
            // Eight 72 px frames along y = 968 with a 73 px stride, from x = 644 to 644 + 7 * 73 =
            // 1155.
            GameAssets.pipFrames[i] = new TextureRegion(GameAssets.mainAtlas, 644 + i * 73, 968.0F, 72.0F, 72.0F);
            // The guard limits writes to pipIcons' three slots. pipIcons must never be longer than
            // pipFrames, or its extra slots stay null.
            if (i < GameAssets.pipIcons.length) {
                GameAssets.pipIcons[i] = new TextureRegion(GameAssets.mainAtlas, 582 + i * 73, 186.0F, 72.0F, 72.0F);
            }
        }

        // Four rows of three regions, and each row later becomes one OffsetAnimation. Rows 0 and 1
        // have the same sizes (136 by 88, 88 by 136, 136 by 96) and differ only in position. Rows
        // 2 and 3 use larger, different sizes.
        GameAssets.panelFramesA = new TextureRegion[4][3];
        GameAssets.panelFramesA[0][0] = new TextureRegion(GameAssets.mainAtlas, 1525.0F, 0.0F, 136.0F, 88.0F);
        GameAssets.panelFramesA[0][1] = new TextureRegion(GameAssets.mainAtlas, 1434.0F, 452.0F, 88.0F, 136.0F);
        GameAssets.panelFramesA[0][2] = new TextureRegion(GameAssets.mainAtlas, 1525.0F, 89.0F, 136.0F, 96.0F);
        GameAssets.panelFramesA[1][0] = new TextureRegion(GameAssets.mainAtlas, 1388.0F, 0.0F, 136.0F, 88.0F);
        GameAssets.panelFramesA[1][1] = new TextureRegion(GameAssets.mainAtlas, 1434.0F, 589.0F, 88.0F, 136.0F);
        GameAssets.panelFramesA[1][2] = new TextureRegion(GameAssets.mainAtlas, 1388.0F, 89.0F, 136.0F, 96.0F);
        GameAssets.panelFramesA[2][0] = new TextureRegion(GameAssets.mainAtlas, 1662.0F, 0.0F, 176.0F, 120.0F);
        GameAssets.panelFramesA[2][1] = new TextureRegion(GameAssets.mainAtlas, 1612.0F, 452.0F, 120.0F, 176.0F);
        GameAssets.panelFramesA[2][2] = new TextureRegion(GameAssets.mainAtlas, 1662.0F, 121.0F, 176.0F, 104.0F);
        GameAssets.panelFramesA[3][0] = new TextureRegion(GameAssets.mainAtlas, 1839.0F, 0.0F, 208.0F, 128.0F);
        GameAssets.panelFramesA[3][1] = new TextureRegion(GameAssets.mainAtlas, 1854.0F, 452.0F, 96.0F, 200.0F);
        GameAssets.panelFramesA[3][2] = new TextureRegion(GameAssets.mainAtlas, 1839.0F, 129.0F, 208.0F, 96.0F);
        GameAssets.panelAnimsA = new OffsetAnimation[4];

        for (int i = 0; i < GameAssets.panelAnimsA.length; i++) {
            // Each row array is passed whole as the frames, so row i feeds panelAnimsA[i]. The
            // loop bound comes from panelAnimsA, so panelFramesA needs at least as many rows.
            GameAssets.panelAnimsA[i] = new OffsetAnimation(0.05F, false, GameAssets.panelFramesA[i]);
        }

        // Three offsets per animation, matching the three frames in each row. The calls chain
        // because addOffset returns an object that accepts the next addOffset. Rows 0 and 1 get
        // identical offsets because their frame sizes match.
        GameAssets.panelAnimsA[0].addOffset(-101.0F, 45.0F).addOffset(-25.0F, 79.0F).addOffset(-12.0F, 0.0F);
        GameAssets.panelAnimsA[1].addOffset(-101.0F, 45.0F).addOffset(-25.0F, 79.0F).addOffset(-12.0F, 0.0F);
        GameAssets.panelAnimsA[2].addOffset(-144.0F, 12.0F).addOffset(-58.0F, 78.0F).addOffset(-16.0F, 0.0F);
        GameAssets.panelAnimsA[3].addOffset(-161.0F, 0.0F).addOffset(-25.0F, 72.0F).addOffset(-21.0F, 0.0F);
        // Each frame has the same size as the one at the same index in panelFramesA, only at
        // another position. That is why the B animations below reuse the A offsets value for
        // value.
        GameAssets.panelFramesB = new TextureRegion[4][3];
        GameAssets.panelFramesB[0][0] = new TextureRegion(GameAssets.mainAtlas, 1525.0F, 186.0F, 136.0F, 88.0F);
        GameAssets.panelFramesB[0][1] = new TextureRegion(GameAssets.mainAtlas, 1523.0F, 452.0F, 88.0F, 136.0F);
        GameAssets.panelFramesB[0][2] = new TextureRegion(GameAssets.mainAtlas, 1525.0F, 275.0F, 136.0F, 96.0F);
        GameAssets.panelFramesB[1][0] = new TextureRegion(GameAssets.mainAtlas, 1388.0F, 186.0F, 136.0F, 88.0F);
        GameAssets.panelFramesB[1][1] = new TextureRegion(GameAssets.mainAtlas, 1523.0F, 589.0F, 88.0F, 136.0F);
        GameAssets.panelFramesB[1][2] = new TextureRegion(GameAssets.mainAtlas, 1388.0F, 275.0F, 136.0F, 96.0F);
        GameAssets.panelFramesB[2][0] = new TextureRegion(GameAssets.mainAtlas, 1662.0F, 226.0F, 176.0F, 120.0F);
        GameAssets.panelFramesB[2][1] = new TextureRegion(GameAssets.mainAtlas, 1733.0F, 452.0F, 120.0F, 176.0F);
        GameAssets.panelFramesB[2][2] = new TextureRegion(GameAssets.mainAtlas, 1662.0F, 347.0F, 176.0F, 104.0F);
        GameAssets.panelFramesB[3][0] = new TextureRegion(GameAssets.mainAtlas, 1839.0F, 226.0F, 208.0F, 128.0F);
        GameAssets.panelFramesB[3][1] = new TextureRegion(GameAssets.mainAtlas, 1951.0F, 452.0F, 96.0F, 200.0F);
        GameAssets.panelFramesB[3][2] = new TextureRegion(GameAssets.mainAtlas, 1839.0F, 355.0F, 208.0F, 96.0F);
        GameAssets.panelAnimsB = new OffsetAnimation[4];

        for (int i = 0; i < GameAssets.panelAnimsB.length; i++) {
            GameAssets.panelAnimsB[i] = new OffsetAnimation(0.05F, false, GameAssets.panelFramesB[i]);
        }

        GameAssets.panelAnimsB[0].addOffset(-101.0F, 45.0F).addOffset(-25.0F, 79.0F).addOffset(-12.0F, 0.0F);
        GameAssets.panelAnimsB[1].addOffset(-101.0F, 45.0F).addOffset(-25.0F, 79.0F).addOffset(-12.0F, 0.0F);
        GameAssets.panelAnimsB[2].addOffset(-144.0F, 12.0F).addOffset(-58.0F, 78.0F).addOffset(-16.0F, 0.0F);
        GameAssets.panelAnimsB[3].addOffset(-161.0F, 0.0F).addOffset(-25.0F, 72.0F).addOffset(-21.0F, 0.0F);
        GameAssets.bannerFrames = new TextureRegion[4][3];

        // The hard-coded 3 equals the inner length of bannerFrames. Each row keeps a stride one
        // pixel wider than its width: 128 px frames at 129, 248 px at 249 and 296 px at 297, so
        // bannerFrames[3][2] starts at 1134 + 2 * 297 = 1728.
        for (int i = 0; i < 3; i++) {
            GameAssets.bannerFrames[0][i] = new TextureRegion(GameAssets.mainAtlas, 0 + i * 129, 1518.0F, 128.0F, 176.0F);
            GameAssets.bannerFrames[1][i] = new TextureRegion(GameAssets.mainAtlas, 1661 + i * 129, 653.0F, 128.0F, 176.0F);
            GameAssets.bannerFrames[2][i] = new TextureRegion(GameAssets.mainAtlas, 387 + i * 249, 1518.0F, 248.0F, 176.0F);
            GameAssets.bannerFrames[3][i] = new TextureRegion(GameAssets.mainAtlas, 1134 + i * 297, 1518.0F, 296.0F, 176.0F);
        }

        GameAssets.bannerAnims = new Animation[4];

        for (int i = 0; i < GameAssets.bannerAnims.length; i++) {
            // Row i of bannerFrames becomes bannerAnims[i]. The bound comes from bannerAnims, so
            // bannerFrames must keep at least four rows.
            GameAssets.bannerAnims[i] = new Animation(0.05F, GameAssets.bannerFrames[i]);
        }

        GameAssets.explosionFrames = new TextureRegion[6];
        GameAssets.dustFrames = new TextureRegion[5];
        GameAssets.sparkFrames = new TextureRegion[4];

        // The guards are nested, so sparkFrames must be no longer than dustFrames, which must be
        // no longer than explosionFrames, or the tail entries stay null. For example, i = 4 fills
        // explosion and dust but not spark, and i = 5 fills only explosionFrames[5] at x = 1285.
        for (int i = 0; i < GameAssets.explosionFrames.length; i++) {
            GameAssets.explosionFrames[i] = new TextureRegion(GameAssets.mainAtlas, 0 + i * 257, 1733.0F, 256.0F, 256.0F);
            if (i < GameAssets.dustFrames.length) {
                GameAssets.dustFrames[i] = new TextureRegion(GameAssets.mainAtlas, 0 + i * 257, 1990.0F, 256.0F, 48.0F);
                if (i < GameAssets.sparkFrames.length) {
                    GameAssets.sparkFrames[i] = new TextureRegion(GameAssets.mainAtlas, 0 + i * 161, 786.0F, 160.0F, 160.0F);
                }
            }
        }

        // Both animations take their whole arrays: six explosion frames and five dust frames.
        GameAssets.explosionAnim = new Animation(0.06F, GameAssets.explosionFrames);
        GameAssets.dustAnim = new Animation(0.07F, GameAssets.dustFrames);
        GameAssets.tokenA = new TextureRegion(GameAssets.mainAtlas, 658.0F, 711.0F, 80.0F, 128.0F);
        GameAssets.tokenB = new TextureRegion(GameAssets.mainAtlas, 739.0F, 711.0F, 80.0F, 128.0F);
        GameAssets.cardLarge = new TextureRegion(GameAssets.mainAtlas, 1069.0F, 1213.0F, 240.0F, 304.0F);
        GameAssets.backdropBottom = new TextureRegion(GameAssets.mainAtlas, 0.0F, 1133.0F, 576.0F, 384.0F);
        GameAssets.backdropMiddle = new TextureRegion(GameAssets.mainAtlas, 481.0F, 478.0F, 400.0F, 232.0F);
        GameAssets.backdropLeft = new TextureRegion(GameAssets.mainAtlas, 0.0F, 478.0F, 480.0F, 288.0F);
        // Six 96 px squares along y = 0 with a 97 px stride, from x = 0 to 485. cornerIconA to
        // cornerIconD use the same stride on y = 282.
        GameAssets.iconSquareA = new TextureRegion(GameAssets.mainAtlas, 0.0F, 0.0F, 96.0F, 96.0F);
        GameAssets.iconSquareB = new TextureRegion(GameAssets.mainAtlas, 97.0F, 0.0F, 96.0F, 96.0F);
        GameAssets.iconSquareC = new TextureRegion(GameAssets.mainAtlas, 194.0F, 0.0F, 96.0F, 96.0F);
        GameAssets.iconSquareD = new TextureRegion(GameAssets.mainAtlas, 291.0F, 0.0F, 96.0F, 96.0F);
        GameAssets.iconSquareE = new TextureRegion(GameAssets.mainAtlas, 388.0F, 0.0F, 96.0F, 96.0F);
        GameAssets.iconSquareF = new TextureRegion(GameAssets.mainAtlas, 485.0F, 0.0F, 96.0F, 96.0F);
        GameAssets.wideBannerA = new TextureRegion(GameAssets.mainAtlas, 937.0F, 597.0F, 496.0F, 64.0F);
        GameAssets.wideBannerB = new TextureRegion(GameAssets.mainAtlas, 937.0F, 662.0F, 496.0F, 64.0F);
        GameAssets.wideBannerC = new TextureRegion(GameAssets.mainAtlas, 937.0F, 727.0F, 184.0F, 64.0F);
        GameAssets.logoBanner = new TextureRegion(GameAssets.mainAtlas, 1719.0F, 1903.0F, 272.0F, 128.0F);
        GameAssets.iconSmallA = new TextureRegion(GameAssets.mainAtlas, 0.0F, 1062.0F, 64.0F, 64.0F);
        GameAssets.iconSmallB = new TextureRegion(GameAssets.mainAtlas, 65.0F, 1062.0F, 64.0F, 64.0F);
        GameAssets.menuBarFrames = new TextureRegion[4];

        for (int i = 0; i < GameAssets.menuBarFrames.length; i++) {
            // Stacked vertically rather than side by side: y = 387, 420, 453 and 486, each 32 px
            // tall with a 33 px step.
            GameAssets.menuBarFrames[i] = new TextureRegion(GameAssets.mainAtlas, 1042.0F, 387 + i * 33, 384.0F, 32.0F);
        }

        GameAssets.titleBarFrames = new TextureRegion[5];

        for (int i = 0; i < GameAssets.titleBarFrames.length; i++) {
            // Also vertical, 80 px tall with an 81 px step, so titleBarFrames[4] starts at y =
            // 1113 + 4 * 81 = 1437.
            GameAssets.titleBarFrames[i] = new TextureRegion(GameAssets.mainAtlas, 577.0F, 1113 + i * 81, 368.0F, 80.0F);
        }

        // One row of glyphs and labels at y = 379. The Alt row below sits at 404 = 379 + 25 and
        // uses the same x positions and sizes, plus HAlt and IAlt, which continue the 25 px stride
        // to x = 802.
        GameAssets.textGlyphA = new TextureRegion(GameAssets.mainAtlas, 279.0F, 379.0F, 32.0F, 24.0F);
        GameAssets.textGlyphB = new TextureRegion(GameAssets.mainAtlas, 312.0F, 379.0F, 32.0F, 24.0F);
        GameAssets.textGlyphC = new TextureRegion(GameAssets.mainAtlas, 345.0F, 379.0F, 32.0F, 24.0F);
        GameAssets.textGlyphD = new TextureRegion(GameAssets.mainAtlas, 378.0F, 379.0F, 24.0F, 24.0F);
        GameAssets.textLabelA = new TextureRegion(GameAssets.mainAtlas, 403.0F, 379.0F, 96.0F, 24.0F);
        GameAssets.textLabelB = new TextureRegion(GameAssets.mainAtlas, 500.0F, 379.0F, 112.0F, 24.0F);
        GameAssets.textLabelC = new TextureRegion(GameAssets.mainAtlas, 613.0F, 379.0F, 88.0F, 24.0F);
        GameAssets.textGlyphE = new TextureRegion(GameAssets.mainAtlas, 702.0F, 379.0F, 24.0F, 24.0F);
        GameAssets.textGlyphF = new TextureRegion(GameAssets.mainAtlas, 727.0F, 379.0F, 24.0F, 24.0F);
        GameAssets.textGlyphG = new TextureRegion(GameAssets.mainAtlas, 752.0F, 379.0F, 24.0F, 24.0F);
        GameAssets.textGlyphAAlt = new TextureRegion(GameAssets.mainAtlas, 279.0F, 404.0F, 32.0F, 24.0F);
        GameAssets.textGlyphBAlt = new TextureRegion(GameAssets.mainAtlas, 312.0F, 404.0F, 32.0F, 24.0F);
        GameAssets.textGlyphCAlt = new TextureRegion(GameAssets.mainAtlas, 345.0F, 404.0F, 32.0F, 24.0F);
        GameAssets.textGlyphDAlt = new TextureRegion(GameAssets.mainAtlas, 378.0F, 404.0F, 24.0F, 24.0F);
        GameAssets.textLabelAAlt = new TextureRegion(GameAssets.mainAtlas, 403.0F, 404.0F, 96.0F, 24.0F);
        GameAssets.textLabelBAlt = new TextureRegion(GameAssets.mainAtlas, 500.0F, 404.0F, 112.0F, 24.0F);
        GameAssets.textLabelCAlt = new TextureRegion(GameAssets.mainAtlas, 613.0F, 404.0F, 88.0F, 24.0F);
        GameAssets.textGlyphEAlt = new TextureRegion(GameAssets.mainAtlas, 702.0F, 404.0F, 24.0F, 24.0F);
        GameAssets.textGlyphFAlt = new TextureRegion(GameAssets.mainAtlas, 727.0F, 404.0F, 24.0F, 24.0F);
        GameAssets.textGlyphGAlt = new TextureRegion(GameAssets.mainAtlas, 752.0F, 404.0F, 24.0F, 24.0F);
        GameAssets.textGlyphHAlt = new TextureRegion(GameAssets.mainAtlas, 777.0F, 404.0F, 24.0F, 24.0F);
        GameAssets.textGlyphIAlt = new TextureRegion(GameAssets.mainAtlas, 802.0F, 404.0F, 24.0F, 24.0F);
        // Two 8 px dots on y = 430, at x = 785 and 796.
        GameAssets.dotSmallA = new TextureRegion(GameAssets.mainAtlas, 785.0F, 430.0F, 8.0F, 8.0F);
        GameAssets.dotSmallB = new TextureRegion(GameAssets.mainAtlas, 796.0F, 430.0F, 8.0F, 8.0F);
        GameAssets.numberGlyphs = new TextureRegion[3][10];
        GameAssets.numberLabels = new TextureRegion[3];

        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 10; j++) {
                // Row i sits at y = 282 + i * 25 and column j at x = 388 + j * 25. For example,
                // numberGlyphs[2][9] is the 24 px square at (613, 332).
                GameAssets.numberGlyphs[i][j] = new TextureRegion(GameAssets.mainAtlas, 388 + j * 25, 282 + i * 25, 24.0F, 24.0F);
            }

            // x = 638 is 388 + 10 * 25, the column an eleventh glyph would take, so each label
            // sits at the right end of its glyph row.
            GameAssets.numberLabels[i] = new TextureRegion(GameAssets.mainAtlas, 638.0F, 282 + i * 25, 24.0F, 24.0F);
        }

        GameAssets.symbolGlyphs = new TextureRegion[2][10];

        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 10; j++) {
                // 48 px cells with a 49 px stride in both directions, so symbolGlyphs[1][9] starts
                // at (644 + 9 * 49, 870 + 49) = (1085, 919).
                GameAssets.symbolGlyphs[i][j] = new TextureRegion(GameAssets.mainAtlas, 644 + j * 49, 870 + i * 49, 48.0F, 48.0F);
            }
        }

        // A two-row, three-column grid of 64 by 48 regions, with a 65 px step across and a 49 px
        // step down from (1134, 870).
        GameAssets.buttonWideA = new TextureRegion(GameAssets.mainAtlas, 1134.0F, 870.0F, 64.0F, 48.0F);
        GameAssets.buttonWideB = new TextureRegion(GameAssets.mainAtlas, 1199.0F, 870.0F, 64.0F, 48.0F);
        GameAssets.buttonWideC = new TextureRegion(GameAssets.mainAtlas, 1264.0F, 870.0F, 64.0F, 48.0F);
        GameAssets.buttonWideD = new TextureRegion(GameAssets.mainAtlas, 1134.0F, 919.0F, 64.0F, 48.0F);
        GameAssets.buttonWideE = new TextureRegion(GameAssets.mainAtlas, 1199.0F, 919.0F, 64.0F, 48.0F);
        GameAssets.buttonWideF = new TextureRegion(GameAssets.mainAtlas, 1264.0F, 919.0F, 64.0F, 48.0F);
        GameAssets.cornerIconA = new TextureRegion(GameAssets.mainAtlas, 0.0F, 282.0F, 96.0F, 96.0F);
        GameAssets.cornerIconB = new TextureRegion(GameAssets.mainAtlas, 97.0F, 282.0F, 96.0F, 96.0F);
        GameAssets.cornerIconC = new TextureRegion(GameAssets.mainAtlas, 194.0F, 282.0F, 96.0F, 96.0F);
        GameAssets.cornerIconD = new TextureRegion(GameAssets.mainAtlas, 291.0F, 282.0F, 96.0F, 96.0F);
        GameAssets.pipDots = new TextureRegion[10];

        for (int i = 0; i < GameAssets.pipDots.length; i++) {
            // Ten 8 px dots on y = 405 with an 11 px stride, at x = 1 to 100.
            GameAssets.pipDots[i] = new TextureRegion(GameAssets.mainAtlas, 1 + i * 11, 405.0F, 8.0F, 8.0F);
        }

        // Plays the dots in array order. pipAnimA below uses the same frame time and the same ten
        // region objects, so both animations share those regions.
        GameAssets.pipAnimB = new Animation(0.030000001F, GameAssets.pipDots);
        // Same frames played in reverse order
        GameAssets.pipAnimA = new Animation(0.030000001F, new TextureRegion[]{GameAssets.pipDots[9], GameAssets.pipDots[8], GameAssets.pipDots[7], GameAssets.pipDots[6], GameAssets.pipDots[5], GameAssets.pipDots[4], GameAssets.pipDots[3], GameAssets.pipDots[2], GameAssets.pipDots[1], GameAssets.pipDots[0]});
        // x = 111 is 1 + 10 * 11, the slot an eleventh pipDots entry would take on the same row.
        GameAssets.dotSingle = new TextureRegion(GameAssets.mainAtlas, 111.0F, 405.0F, 8.0F, 8.0F);
    }

    /**
     * Creates every audio object through activity.getAudio(), so the activity's audio must be
     * ready before this runs. Each call creates a new object and does not release the one already
     * in the field.
     */
    public static void loadSounds(BaseGameActivity activity)
    {
        GameAssets.backgroundMusic = activity.getAudio().newMusic("nullSaA.ogg");
        GameAssets.backgroundMusic.setLooping(true);
        GameAssets.backgroundMusic.setVolume(1.0F);
        GameAssets.keyPressedSound = activity.getAudio().newSound("keyPressedSaA.ogg");
        GameAssets.achievedSound = activity.getAudio().newSound("achievedNotice3SaA.ogg");
        GameAssets.errorSound = activity.getAudio().newSound("error2SaA.ogg");
        GameAssets.hitMetalSounds = new Sound[4];
        // All four slots read the same file but each gets its own Sound object, and unloadAll
        // disposes each one separately.
        GameAssets.hitMetalSounds[0] = activity.getAudio().newSound("hitMetal1SaA.ogg");
        GameAssets.hitMetalSounds[1] = activity.getAudio().newSound("hitMetal1SaA.ogg");
        GameAssets.hitMetalSounds[2] = activity.getAudio().newSound("hitMetal1SaA.ogg");
        GameAssets.hitMetalSounds[3] = activity.getAudio().newSound("hitMetal1SaA.ogg");
        GameAssets.decapSounds = new Sound[4];
        GameAssets.decapSounds[0] = activity.getAudio().newSound("decap3SaA.ogg");
        GameAssets.decapSounds[1] = activity.getAudio().newSound("decap3SaA.ogg");
        GameAssets.decapSounds[2] = activity.getAudio().newSound("decap3SaA.ogg");
        GameAssets.decapSounds[3] = activity.getAudio().newSound("decap3SaA.ogg");
        GameAssets.axeHitSounds = new Sound[4];
        GameAssets.axeHitSounds[0] = activity.getAudio().newSound("axeHit1SaA.ogg");
        GameAssets.axeHitSounds[1] = activity.getAudio().newSound("axeHit1SaA.ogg");
        GameAssets.axeHitSounds[2] = activity.getAudio().newSound("axeHit1SaA.ogg");
        GameAssets.axeHitSounds[3] = activity.getAudio().newSound("axeHit1SaA.ogg");
        GameAssets.metalStrikeSounds = new Sound[4];
        // Unlike the other sound arrays, each of these four slots loads a different file.
        GameAssets.metalStrikeSounds[0] = activity.getAudio().newSound("metalStrike1_1SaA.ogg");
        GameAssets.metalStrikeSounds[1] = activity.getAudio().newSound("metalStrike3_1SaA.ogg");
        GameAssets.metalStrikeSounds[2] = activity.getAudio().newSound("metalStrike4_1SaA.ogg");
        GameAssets.metalStrikeSounds[3] = activity.getAudio().newSound("metalStrike6_1SaA.ogg");
        GameAssets.smashSound = activity.getAudio().newSound("smash3SaA.ogg");
        // Reads the same file as achievedSound into a second, separate Sound object, and unloadAll
        // disposes each of the two on its own.
        GameAssets.achievedNoticeAlt = activity.getAudio().newSound("achievedNotice3SaA.ogg");
        GameAssets.boneCrushSound = activity.getAudio().newSound("boneCrushing1SaA.ogg");
    }
}
