/*
 * Holds the constants and static state shared by the whole game, plus the entry points for
 * rendering and touch. The Context constructor builds one of each controller into static fields;
 * myResLoad then loads images and sounds and calls myInit to reset variables and start on the
 * title scene. Each frame myDraw advances the scene and BGM ramp unless paused, then draws scene,
 * particles and fade in that order. Touch callbacks store coordinates before passing control to
 * the scene controller, and myPause and myResume mute or restore the music.
 */
package jp.beltalio.Brain;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/**
 * Classes such as Func and AnmDt extend Game only to reach these statics unqualified; their
 * implicit constructors call the empty one, so building them does not recurse.
 */
public class Game
{
	public static final int QUICK = 1;
// constant value
	public static final int ERX_V = 3;
	public static final int RNK_V = 1;
	public static final int RCM_V = 2;
	public static final float HEIGHT   = 1.5f;
	public static final float WIDTH   = 1.0f;
	public static final float ZP = 0.5f;
	public static final int OFF = 0;
	public static final int ON = 1;
    public static final int CSR_MAX = 2;
    /**
     * Pool sizes for the Sprite arrays declared further down.
     */
    public static final int SPR_MAX = 500;
    public static final int SWD_MAX = 6;
    public static final int SLA_MAX = 10;
    public static final int PAR_MAX = 20;
    public static final int DST_MAX = 50;
    public static final int STA_MAX = 20;
	public static final int WOM_MAX = 112;
	public static final int ZMB_MAX = 100;
	public static final int SKR_MAX = ZMB_MAX;
	public static final int SDW_MAX = 1;
	public static final int SCP_MAX = 3;
	public static final int FIR_MAX = 2;
	public static final float CHR_YPS = -0.2f;
	public static final float BSIZE = 0.2f;
	public static final int FG_NAM = 0;
	public static final int FG_ITM = 1;
	public static final int FG_ETC = 2;
	public static final int FLG_MAX = 100;
	public static final float BGM_VOL = 1.0f;
	public static final float SE_VOL = 1.0f;
	public static final int FONT_MAX = 80;
	public static final int FONT_NOR = 18;
    public static final int WAV_MAX = 100;
	public static final int TEX_MAX = 200;
	public static final int ALPHA = 4;
	public static final int STS_DRW = 0;
	public static final int STS_ERS = 1;

    public static float mbYp;  // message window ypos
    public static float mbYw;   // message window height
	public static float mbXp;     // message window xpos
	public static float mbXw;     // message window width

	public static final int MB_XMAX = 31;// message box max
	public static final int MB_YMAX = 3;// message box max

    /**
     * Id groups here reuse values across groups, for example SCP_BG0 and END are both 30, so a
     * value only has meaning together with the code that reads it.
     */
    public static final int SCP_BG0 = 30;
    public static final int SCP_BG1 = 31;
    public static final int SCP_CHR = 32;

	public static final int SCP = 21;
	public static final int TCH = 22;
	public static final int SPR = 23;
	public static final int MSG = 24;
	public static final int TEX_MANU = 25;
	public static final int SEF = 26;
	public static final int PRG = 27;
	public static final int SCN = 28;
	public static final int STS = 29;
	public static final int END = 30;

	/**
	 * Image ids; AnmDt uses ENE1 to ENE5 as frames, and the BTN_ ids below are passed to
	 * Draw.drawImg.
	 */
	public static final int BG_PICT = 40;
	public static final int OBJ_BRAN = 41;
	public static final int OBJ_MAN = 42;
	public static final int OBJ_GAL = 43;
	public static final int SWD_SAYA = 44;
	public static final int SWD_TUBA = 45;
	public static final int SWD_BLDE = 46;
	public static final int CHR_SHDW = 47;
	public static final int OBJ_THDR = 48;
	public static final int OBJ_FIRE = 49;
	public static final int OBJ_KUSO = 54;
	public static final int OBJ_SAKR = 55;
	public static final int OBJ_SKEL = 56;
	public static final int ENE1 = 57;
	public static final int ENE2 = 58;
	public static final int ENE3 = 59;
	public static final int ENE4 = 60;
	public static final int ENE5 = 61;
	public static final int TIT_BACK = 62;

	public static final int MOV = 10;
	public static final int SET = 9;
	/**
	 * S_GET and S_PUT are the values Func writes to scoCmd.
	 */
	public static final int S_GET = 4;
	public static final int S_PUT = 5;
	public static final int S_CHK = 6;
// branch
public static final int BRA = 2;
public static final int BEQ = 3;
public static final int BNE = 4;
public static final int BGT = 5;
public static final int BLT = 7;
public static final int BGE = 6;
public static final int BLE = 8;
// number
public static final int ADD = 15;
public static final int SUB = 16;
public static final int MUL = 17;
public static final int DIV = 18;
public static final int INC = 19;
public static final int DEC = 20;

public static int viewRot=0;
public static final int LT2CT = 3;
public static final int LT2LT = 4;
public static final int LW2CT = 5;
public static final int AL2CT = 6;
public static final int XLNG  = 4;
public static final int RT2CT = 1;
public static final int RT2LT = 2;
/**
 * RT2RT equals RT2LT and LT2RT equals LT2CT, so a switch cannot give each its own case.
 */
public static final int RT2RT = 2;
public static final int LT2RT = 3;

public static final int TEX_NULL  = 0;
public static final int TEX_SCORE = 1;
public static final int BKG_APPR  = 2;
public static final int TEX_TITL  = 24;
public static final int CHR_APPR  = 3;
public static final int CHR_EXIT  = 4;
public static final int WIN_MSG   = 26;
public static final int TIT_CRED  = 27;

public static final int BTN_STT1  = 11;
/**
 * The arithmetic codes ADI to DVI reuse the values 11 to 14 of button ids.
 */
public static final int ADI  = 11;
public static final int SBI  = 12;
public static final int BTN_STT2  = 12;

public static final int MUI = 13;
public static final int BTN_RANK  = 13;
public static final int DVI = 14;
public static final int BTN_MANU  = 14;
public static final int BTN_RCMD  = 15;
public static final int BTN_MINE  = 16;
public static final int BTN_TITL  = 17;
public static final int BTN_PAUS  = 18;
public static final int BTN_PLAY  = 19;
public static final int BTN_SOF  = 20;
public static final int BTN_SON  = 21;
public static final int BTN_CONT  = 22;
public static final int BTN_STOP  = 23;
/**
 * Sizes btn; Func uses btn[0] as the continue button and btn[1] as the stop button, and draws
 * every entry.
 */
public static final int BTN_MAX  = 3;

	/**
	 * Animation opcodes start at 1000, above every image id defined here, so a row of anmDt can
	 * mix both.
	 */
	public static final int AEND = 1000;
	public static final int AJMP = 1001;
	public static final int AJDT = 1002;
	public static final int ASPD = 1003;
	public static final int AROT = 1004;
	public static final int ATEX = 1005;

	/**
	 * Also the fade modes in Fade: ANM_STP fades out, ANM_DWN fades in, ANM_WLK draws nothing.
	 */
	public static final int ANM_WLK  = 0;// walk
    public static final int ANM_STP  = 1;// stop
    public static final int ANM_DWN  = 2;// down
// scene
	public static final int SCN_TITL = 1;
	public static final int SCN_MANU = 2;
	public static final int SCN_GAME = 3;
	public static final int SCN_END = 4;
// fade sequence
	public static final int BLACK_IN = 0;
	public static final int BLACK_OUT= 1;
	public static final int WHITE_IN = 2;
	public static final int WHITE_OUT= 3;
	public static final int BLACK = 0;
	public static final int WHITE = 1;
	public static final int RED = 2;
	public static final int GREEN = 3;
	public static final int BLUE = 4;
	public static final int YELLOW = 5;
	public static final int GRAY = 6;

	public static final int SE_MAX = 10;
	public static final int SE_BTN = 0;
	public static final int SE_DMG1 = 1;
	public static final int SE_DMG2 = 2;
	public static final int SE_FURU = 3;
	public static final int SE_KIRU = 4;
	public static final int SE_CIN1 = 5;
	public static final int SE_CIN2 = 6;
	public static final int SE_DMG3 = 7;
	public static final int SE_DMG4 = 8;
	public static final int SE_WARA = 9;

	/**
	 * Length of mBgm, volLv and volUd, so the BGM loops run once.
	 */
	public static final int BGM_MAX = 1;

    public static final int	BGM = 25;
	public static final int BGM_GAME = 0;

	/**
	 * Values for volUd; OFF, which is 0, means no ramp in bgmCtrl.
	 */
	public static final int VOL_UP = 1;
	public static final int VOL_DW = 2;

// game mode
	public static boolean gRtn = false;
	public static int gScn = 0;
	public static int gSeq = 0;
	public static int sSeq = 0;

	public static int nScn = 0;
	public static int nRou = 0;
	public static int oScn = 0;
	public static boolean gDis = false;
	public static boolean gCre = false;
	public static boolean gLoc = false;
	/**
	 * Toggled by the pause button; while true the buttons slide in and a dim layer is drawn.
	 */
	public static boolean gPau = false;
	/**
	 * OFF or ON, flipped by the sound button, which picks the icon and is followed by putScore.
	 */
	public static int     gBgm = 0;
	public static int mScrW = 0;
	public static int mScrH = 0;
	public static int mesTct = 0;
	/**
	 * Speed factor from Func.mesRate, 0 until its first ten-frame sample.
	 */
	public static float spdAdj = 0;
	public static float mesTim = 0;
	public static int sqTm = 0;
	// ----------
	public static int mSofX=0;
	public static int mSofY=0;
	public static float sScl = 0;
	public static int mnuPg=0;
	public static char[][] mbStr=new char[MB_YMAX][MB_XMAX];
	public static String[] mbTxt=new String[MB_YMAX];
	public static int mbIx=0;
	public static int mbMs=0;
	public static int mbTm=0;
	public static int mbSp=0;
	public static int mbXi=0;
	public static int mbYi=0;
	public static int mbCo=0;
	public static int mbCu=0;
	public static int mbLm=0;
	public static int mbSt=0;
	public static int mbSz=0;
	public static float srlX=0;
	public static float srlY=0;
	public static int sttSts=0;// status
	public static int sno=0;
	public static int sttTm=0;
	public static boolean btnFg=false;
	public static int zombId=0;
	public static int bgId=0;
	public static int txtItv=0;
	public static int zmbMax=0;
	public static final int SB_MAX=3;
	public static int[] sbSt=new int[SB_MAX];
	public static int adsCmd;
	/**
	 * Set to S_GET or S_PUT by Func's score methods.
	 */
	public static int scoCmd;
	public static int rcmCmd;
	public static int hiSco=0;
	public static int endTm=0;
	public static int endSts=0;
	/**
	 * Capped at 99999999 by Func.addScore; putScore copies it into hiSco when higher.
	 */
	public static int score=0;
	public static boolean comp=false;

	public static boolean is1st=false;
	public static boolean iniGLFg=false;// initial opengl flag
	/**
	 * Set by myPause; myDraw then skips scene processing and the BGM ramp but still draws.
	 */
	public static boolean onPause = false;
	public static int itpSpd=0;
	public static int sex=0;
	public static int bgCol=0;

	public static int bgmId=0;
	/**
	 * The pause and sound buttons are drawn and take touches only while this is -1.
	 */
	public static int scpId=0;
	public static int coin=0;
	public static int scpPg=0;
	public static int scpIx=0;
    public static final int MAN_MAX = 81;
	public static int[] mTex=new int[TEX_MAX];
// object data
	public static Sprite spr_fad = new Sprite();
	public static Sprite[] spr_par = new Sprite[PAR_MAX];
	public static Sprite[] spr_sta = new Sprite[STA_MAX];
	public static Sprite[] spr = new Sprite[SPR_MAX];

// sound data
	public static SndBgm[] mBgm = new SndBgm[BGM_MAX];
	public static float[] volLv = new float[BGM_MAX];
	public static int[]   volUd = new int[BGM_MAX];
	public static int[]   scpFg = new int[FLG_MAX];
	public static SndSe[] mSe = new SndSe[SE_MAX];
	public static Sprite[] scp = new Sprite[SCP_MAX];
    public static Sprite[] btn = new Sprite[BTN_MAX];
	public static Sprite[] csr = new Sprite[CSR_MAX];
	public static Sprite[] sdw = new Sprite[SDW_MAX];// shadow
	/**
	 * Index 0 holds points still to add, index 1 the most to add per call.
	 */
	public static int[] scoVal = new int[2];
	public static Sprite[] pSwa = new Sprite[SWD_MAX];
	public static Sprite[] pSla = new Sprite[SLA_MAX];
	public static Sprite[] dust = new Sprite[DST_MAX];
	public static Sprite[] fire = new Sprite[FIR_MAX];
	public static Sprite[] zomb = new Sprite[ZMB_MAX];
	public static Sprite[] sakr = new Sprite[SKR_MAX];
	public static Sprite thun = new Sprite();
	public static Sprite bran = new Sprite();
	public static Sprite face = new Sprite();
	public static Sprite skel = new Sprite();
	public static Sprite wave = new Sprite();
    public static float[] wavX=new float[SKR_MAX];
    public static float[] wavY=new float[SKR_MAX];

// tch data
	public static float tchX,tchY;
	public static float movX,movY;
	public static float accX,accY,accZ,difX,difY;
	public static final int TAG = 1;
	public static GL10 mGl = null;
	public static Context mContext = null;
	public static Init ini;
	public static Func func;
	public static ScnCtrl scn;
	public static AnmDt anm;
	public static Particle par;
	public static Fade fade;
	public static ObjCtrl objc;
	public static ScpCtrl scpc;
	public static ScnTitle titl;
	public static ScnManu manu;
	public static ScnGame game;
	public static ScnEnd end;
	public static double t1,t2;

	/**
	 * All controllers are stored in static fields, so building a second Game replaces them for
	 * every user.
	 */
	public Game(Context context){
		mContext = context;
	    ini = new Init();
	    func = new Func();
	    scn = new ScnCtrl();
	    anm = new AnmDt();
	    par = new Particle();
	    fade = new Fade();
	    titl = new ScnTitle();
	    manu = new ScnManu();
	    game = new ScnGame();
	    end = new ScnEnd();
	    scpc = new ScpCtrl();
	    objc = new ObjCtrl();
	}
	public Game(){}
	/**
	 * Needs the Context constructor to have run first, because ini and mContext come from it.
	 */
	public static void myResLoad(GL10 gl){
	    ini.myLoadImg(gl,mContext);
	    ini.myLoadSnd(mContext);
	    myInit(gl);	    
	}
	public static void myInit(GL10 gl){
	    ini.varInit();
		gScn = SCN_TITL;
		nScn = gScn;
	    gCre = true;
	    // Fade alpha starts at 1, fully covering the screen once a fade mode draws it.
	    spr_fad.alph = 1;
	}
	/**
	 * Fade is drawn last so it covers scene and particles; while paused, the scene is still drawn
	 * but not advanced, and the fade keeps stepping.
	 */
	public static void myDraw(GL10 gl){
		if (!onPause){
		    scn.procScene(gl);
		    func.bgmCtrl();
		}
		scn.drawScene(gl);
	    par.drawParticle(gl);
		fade.drawFade(gl);
	}
	public static void myTchStt(float x,float y){
		tchX=x;
		tchY=y;
		movX=tchX;
		movY=tchY;
		// Coordinates are stored before tchSttScene so the scene sees the new point.
		scn.tchSttScene();

	}
	public static void myTchMove(float x,float y){
		movX=x;
		movY=y;
	}
	/**
	 * tchEndScene runs after the point is zeroed, so it sees 0, 0.
	 */
	public static void myTchEnd(){
		tchX=0;
		tchY=0;
		scn.tchEndScene();
	}
	/**
	 * Restores full BGM_VOL rather than the level before the pause.
	 */
	public void myResume(){
		onPause = false;
	    for (int i = 0; i < BGM_MAX; i++) {
	    	if (mBgm[i]!=null){
	    		mBgm[i].volume(BGM_VOL);
	    	}
	    }
	}
	/**
	 * Mutes BGM by setting volume 0; the players are not stopped.
	 */
	public void myPause(){
		onPause = true;
	    for (int i = 0; i < BGM_MAX; i++) {
	    	if (mBgm[i]!=null){
	    		mBgm[i].volume(0);
	    	}
	    }
	}
}
