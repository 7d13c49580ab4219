package jp.beltalio.Brain;

import javax.microedition.khronos.opengles.GL10;

/**
 * Runs scenario scripts from ScpDt.scpDt one row per step, and drives the background sprite and
 * the message box that those rows start.
 */
public class ScpCtrl extends Game {

	public void initScp() {
		for(int i=0;i<FLG_MAX;i++) {
			scpFg[i] = 0;
		}

		scpId = -1; //シナリオID
		scpPg = -1;
		mbSt = 0;
	}

	/**
	 * Runs rows in a loop within one call. Only TCH, SPR, MSG, PRG, SCN and END rows return. A waiting
	 * row returns without advancing scpIx, so the same row runs again on the next call.
	 */
	public void scpCtrl(GL10 gl) {

		if(scpId == -1) return; // シナリオなければ、抜けるのみ。

		for(;;) {
			// Field 0 of a row is the opcode. Fields 1 to 3 are its arguments.
			int fg0 = ScpDt.scpDt[scpId][scpIx][0];
			switch( fg0 ) {
			case 1:
				scpIx++;
				continue;
			// The label search always starts at row 0 and stops only on a code-1 row whose field 1
			// matches, so the label must exist in this scenario.
			case BRA:
				int pg0;

				pg0 = ScpDt.scpDt[scpId][scpIx][1];
				for(scpIx=0;;scpIx++) {
					if(1 == ScpDt.scpDt[scpId][scpIx][0] && pg0 == ScpDt.scpDt[scpId][scpIx][1]) {
						break;
					}
				}
				continue;
			// BEQ to BLE jump to label [1] when scpFg[[2]] compared with [3] holds (==, !=, >,
			// >=, <, <=), and otherwise fall through to the next row.
			case BEQ:
				pg0 = ScpDt.scpDt[scpId][scpIx][1];
				int pg1 = ScpDt.scpDt[scpId][scpIx][2];
				int pg2 = ScpDt.scpDt[scpId][scpIx][3];

				if( scpFg[pg1] == pg2 ) {
					for(scpIx=0;;scpIx++) {
						if(1 == ScpDt.scpDt[scpId][scpIx][0] && pg0 == ScpDt.scpDt[scpId][scpIx][1]) {
							break;
						}
					}
				} else {
					scpIx++;
				}
				continue;
			case BNE:
				pg0 = ScpDt.scpDt[scpId][scpIx][1];
				pg1 = ScpDt.scpDt[scpId][scpIx][2];
				pg2 = ScpDt.scpDt[scpId][scpIx][3];

				if( scpFg[pg1] != pg2 ) {
					for(scpIx=0;;scpIx++) {
						if(1 == ScpDt.scpDt[scpId][scpIx][0] && pg0 == ScpDt.scpDt[scpId][scpIx][1]) {
							break;
						}
					}
				} else {
					scpIx++;
				}
				continue;
			case BGT:
				pg0 = ScpDt.scpDt[scpId][scpIx][1];
				pg1 = ScpDt.scpDt[scpId][scpIx][2];
				pg2 = ScpDt.scpDt[scpId][scpIx][3];

				if( scpFg[pg1] > pg2 ) {
					for(scpIx=0;;scpIx++) {
						if(1 == ScpDt.scpDt[scpId][scpIx][0] && pg0 == ScpDt.scpDt[scpId][scpIx][1]) {
							break;
						}
					}
				} else {
					scpIx++;
				}
				continue;
			case BGE:
				pg0 = ScpDt.scpDt[scpId][scpIx][1];
				pg1 = ScpDt.scpDt[scpId][scpIx][2];
				pg2 = ScpDt.scpDt[scpId][scpIx][3];

				if( scpFg[pg1] >= pg2 ) {
					for(scpIx=0;;scpIx++) {
						if(1 == ScpDt.scpDt[scpId][scpIx][0] && pg0 == ScpDt.scpDt[scpId][scpIx][1]) {
							break;
						}
					}
				} else {
					scpIx++;
				}
				continue;
			case BLT:
				pg0 = ScpDt.scpDt[scpId][scpIx][1];
				pg1 = ScpDt.scpDt[scpId][scpIx][2];
				pg2 = ScpDt.scpDt[scpId][scpIx][3];

				if( scpFg[pg1] < pg2 ) {
					for(scpIx=0;;scpIx++) {
						if(1 == ScpDt.scpDt[scpId][scpIx][0] && pg0 == ScpDt.scpDt[scpId][scpIx][1]) {
							break;
						}
					}
				} else {
					scpIx++;
				}
				continue;
			case BLE:
				pg0 = ScpDt.scpDt[scpId][scpIx][1];
				pg1 = ScpDt.scpDt[scpId][scpIx][2];
				pg2 = ScpDt.scpDt[scpId][scpIx][3];

				if( scpFg[pg1] <= pg2 ) {
					for(scpIx=0;;scpIx++) {
						if(1 == ScpDt.scpDt[scpId][scpIx][0] && pg0 == ScpDt.scpDt[scpId][scpIx][1]) {
							break;
						}
					}
				} else {
					scpIx++;
				}
				continue;
			case SET:
				pg1 = ScpDt.scpDt[scpId][scpIx][1];
				pg2 = ScpDt.scpDt[scpId][scpIx][2];

				scpFg[pg1] = pg2;
				scpIx++;
				continue;
			case ADD: // flag plus
				pg1 = ScpDt.scpDt[scpId][scpIx][1];
				pg2 = ScpDt.scpDt[scpId][scpIx][2];

				scpFg[pg1] += pg2;
				scpIx++;
				continue;
			// SUB, DIV and DEC clamp the result at 0. ADD and MUL do not clamp.
			case SUB: // flag minus
				pg1 = ScpDt.scpDt[scpId][scpIx][1];
				pg2 = ScpDt.scpDt[scpId][scpIx][2];

				scpFg[pg1] -= pg2;
				if(scpFg[pg1] < 0) scpFg[pg1] = 0;
				scpIx++;
				continue;
			case MUL: // flag prod
				pg1 = ScpDt.scpDt[scpId][scpIx][1];
				pg2 = ScpDt.scpDt[scpId][scpIx][2];

				scpFg[pg1] *= pg2;
				scpIx++;
				continue;
			case DIV: // flag div
				pg1 = ScpDt.scpDt[scpId][scpIx][1];
				pg2 = ScpDt.scpDt[scpId][scpIx][2];

				// pg2 must not be 0, because integer division by zero throws ArithmeticException.
				scpFg[pg1] /= pg2;
				if(scpFg[pg1] < 0) scpFg[pg1] = 0;
				scpIx++;
				continue;
			case INC: // flag +1
				pg1 = ScpDt.scpDt[scpId][scpIx][1];

				scpFg[pg1]++;
				scpIx++;
				continue;
			case DEC: // flag -1
				pg1 = ScpDt.scpDt[scpId][scpIx][1];

				scpFg[pg1]--;
				if(scpFg[pg1] < 0) scpFg[pg1] = 0;
				scpIx++;
				continue;
			// The label is searched from row 0 of the newly selected scenario.
			case SCP: // scene swich
				pg0 = ScpDt.scpDt[scpId][scpIx][2];
				scpId = ScpDt.scpDt[scpId][scpIx][1];
				scpIx = 0;
				for(;;scpIx++) {
					if(1 == ScpDt.scpDt[scpId][scpIx][0] && pg0 == ScpDt.scpDt[scpId][scpIx][1]) {
						break;
					}
				}
				continue;
			case TCH: // touch ?
				// A touch at exactly (0,0) counts as no touch. The touch is cleared once used, so
				// one tap releases only one TCH row.
				if(tchX == 0.0f && tchY == 0.0f) return;
				tchX = 0.0f;
				tchY = 0.0f;
				scpIx++;
				continue;
			case SPR: // charactor regist

				int li, tn;
				switch( ScpDt.scpDt[scpId][scpIx][1] ) {
					// Each sub-op is a handshake. The first pass sets mode and flg0 = 0 and
					// returns. ctrlScpSpr then animates and sets flg0 = -1, and only then does the
					// row advance.
					case BKG_APPR:
						// back ground load

						if(scp[0].mode != BKG_APPR) {
							scp[0].mode = BKG_APPR;
							scp[0].flg0 = 0;
							scp[0].flg1 = ScpDt.scpDt[scpId][scpIx][2]; // エフェクト指定

							// The new image goes into whichever of SCP_BG0 and SCP_BG1 is not on
							// screen, so the old background stays drawable during the transition.
							tn = scp[0].texn == SCP_BG0 ? SCP_BG1 : SCP_BG0; // テクスチャIDの交互入れ替え
							TexMgr.delTexOne(gl, tn);

							li = ScpDt.scpDt[scpId][scpIx][3]; // リソースNo.
							Draw.loadImg(gl, mContext.getResources(), tn, ScpDt.bkgDt[li]);

							// The incoming texture belongs to back sprite scp[1]. ctrlScpSpr
							// copies it to scp[0] when the effect ends.
							scp[1].texn = tn;
						} else if(scp[0].flg0 == -1) {
							scp[0].mode = 1; // 表示中
							scpIx++;
							continue;
						}
						return;
					case CHR_APPR:
						// charactor load

						if(scp[2].mode != CHR_APPR) {
							scp[2].mode = CHR_APPR;
							scp[2].flg0 = 0;
							scp[2].flg1 = ScpDt.scpDt[scpId][scpIx][2]; // エフェクト指定

							// 以下、1枚だけの場合
							TexMgr.delTexOne(gl, SCP_CHR);

							li = ScpDt.scpDt[scpId][scpIx][3]; // リソースNo.
							Draw.loadImg(gl, mContext.getResources(), SCP_CHR, ScpDt.chrDt[li]);

							scp[2].texn = SCP_CHR; // テクスチャ番号は固定.
						} else if( scp[2].flg0 == -1 ) {
							scp[2].mode = 1; // 表示中
							scpIx++;
							continue;
						}
						return;
					case CHR_EXIT:
						// charactor release

						if(scp[2].mode != CHR_EXIT) {
							scp[2].mode = CHR_EXIT;
							scp[2].flg0 = 0; // エフェクト開始
						} else if( scp[2].flg0 == -1) {
							scp[2].mode = 0; // 解放完了
							scpIx++;
							continue;
						}
						return;
				}
				continue;
			case MSG: // message out
				// mbSt values: 0 means no box, 1 means typing, -1 means text finished, -2 means
				// finish acknowledged. A row opens its box on 0 or -2, waits on 1, and on -1 marks
				// -2 and moves on.
				if(mbSt != 0) { // メッセージボックスが表示中であるならば・・・
					if(mbSt != -2) {
						if(mbSt == -1) {
							mbSt = -2;
							scpIx++;
							continue;
						}
						return;
					}
				}
				initMsgBox(ScpDt.scpDt[scpId][scpIx][1]);
				return;
			case BGM: // bgm ctrl

				int fg1 = ScpDt.scpDt[scpId][scpIx][1];

				func.stopBgmAll();
				// The track plays once, at full volume, after every BGM is stopped.
				mBgm[0] = new SndBgm(mContext, ScpDt.bgmDt[fg1], false); // ループしない
				mBgm[0].volume(1.0f);
				mBgm[0].play();
				scpIx++;
				continue;
			case SEF: // se
				pg1 = ScpDt.scpDt[scpId][scpIx][1];
				mSe[pg1].play();
				scpIx++;
				continue;
			case PRG: // wait

				// scpPg -1 means idle. The row keeps returning until scpPg has been set to -2,
				// then resets it to -1 and advances.
				if(scpPg == -1) {
					scpPg = ScpDt.scpDt[scpId][scpIx][1]; // ウェイト
					return;
				} else if(scpPg != -2) {
					return;
				}

				scpPg = -1;
				scpIx++;
				continue;
			case SCN: // 次のシーン

				pg0 = ScpDt.scpDt[scpId][scpIx][1];
				scn.setScene(pg0);
				scpId = -1;
				return;
			case STS: // サウンドリスナス
				switch( ScpDt.scpDt[scpId][scpIx][1] ) {
				case 0: // turn-On
					int mid2 = ScpDt.scpDt[scpId][scpIx][2]; // MID
					sbSt[mid2] = 1;
					break;
				case 1:
					int mid = ScpDt.scpDt[scpId][scpIx][2]; // MID
					sbSt[mid] = 0;
					break;
				default:
				}

				scpIx++;
				continue;

			case END: // 現在シナリオ終了
				scpId = -1;
				return;
			default:
				continue;
			} // switch()
		} //for()

	} // scpCtrl()

	// --------------------------------
	// シーンスプライトを制御する
	// --------------------------------
	public void ctrlScpSpr() {
		// k カーソル m メッセージボックスよりも手前に表示する必要あり
		for(int p=0;p<SCP_MAX;p++) {
			// scp[0] is the background, scp[1] the incoming one while a swap runs, and scp[2] the
			// character.
			int flg1 = scp[p].flg1;

			switch( scp[p].mode ) {
			case 0: // 停止
				continue;
			case 1: // 表示中

				continue;
			case BKG_APPR: // 背景の差し替え処理

				switch( scp[p].flg0 ) {
				case 0:

					switch( flg1 ) {
					case 1: // フェードイン
						scp[p+1].xpos = 0.0f;
						scp[p+1].alph = 1.0f;
						break;
					case 2: // ワイプイン(左からin)
						scp[p+1].xpos = 2.0f;
						scp[p+1].alph = 1.0f;
						break;
					case 3: // ワイプイン(右からin)
						scp[p+1].xpos = -2.0f;
						scp[p+1].alph = 1.0f;
						break;
					case 4: // クロスフェード
						scp[p+1].xpos = 0.0f;
						scp[p+1].alph = 0.0f;
						break;
					}

					scp[p+1].mode = 1; // 起動スプライトはスプライト表示を強制起動する

					// ベース基礎値
					scp[p+1].ypos = -0.1f;
					scp[p+1].zpos = 0.5f;
					scp[p+1].scal = 1.2f;

					// 裏でテクスチャを組み込んでもらえるのを待つ。

					scp[p].flg0++;
					continue;

				case 1: // メイン処理
					switch( flg1 ) {
						case 1: // フェードイン
							scp[p].flg0++;
							continue;
						case 2: // left wipe-in

							// From xpos 2.0 at 0.1 per step this takes about 20 steps. Float drift
							// is why the test is <= 0 and the value is clamped.
							scp[p+0].xpos -= 0.1f;
							scp[p+1].xpos -= 0.1f;

							if(scp[p+1].xpos <= 0.0f ) {
								scp[p+1].xpos = 0.0f;
								scp[p+0].flg0++;
							}
							continue;
						case 3: // right wipe-in

							scp[p+0].xpos += 0.1f;
							scp[p+1].xpos += 0.1f;

							if(scp[p+1].xpos >= 0.0f ) {
								scp[p+1].xpos = 0.0f;
								scp[p+0].flg0++;
							}
							continue;
						case 4:
							// Alpha moves 0.01 per step, so a crossfade takes about 100 steps and
							// is clamped at 1.0.
							scp[p+0].alph -= 0.01f;
							scp[p+1].alph += 0.01f;
							if(scp[p+1].alph >= 1.0f ) {
								scp[p+1].alph = 1.0f;
								scp[p+0].flg0++;
							}
							continue;
					}
					continue;

				case 2: // 入れ替え処理

					scp[p].xpos = scp[p+1].xpos;  // この位置からも次遷移できるようにする.
					scp[p].ypos = scp[p+1].ypos;
					scp[p].zpos = scp[p+1].zpos;
					scp[p].scal = scp[p+1].scal;
					scp[p].alph = scp[p+1].alph;
					scp[p].texn = scp[p+1].texn;
					scp[p+1].mode = 0;

					// p モードは自分自身で先走り終了するとパイプライン不可処理が抜ける
					// p+1(裏)でやると、パイプライン参照無限ループ発生
					scp[p].flg0 = -1; // 完了印: flg0 == -1
				}
				continue;

			case CHR_APPR: // キャラクターの表示処理

				switch( scp[p].flg0 ) {
				case 0:

					// ベース設置
					switch( flg1 ) {
					case 1: case 2: // 左寄り
						// The character enters from xpos 2.5 and slides 0.1 per step, so it
						// reaches 0 in about 25 steps.
						scp[p].xpos = 2.5f;
						scp[p].ypos = -0.2f;
						break;
					case 3: case 4: // 右寄り
						scp[p].xpos = -2.5f;
						scp[p].ypos = -0.2f;
						break;
					case 5: // 中央 画面下
						scp[p].xpos =  0.0f;
						scp[p].ypos =  1.0f;
						break;
					case 6: // 中央 フェード入り
						scp[p].xpos =  0.0f;
						scp[p].ypos = -0.2f;
						scp[p].alph =  0.0f;
						break;
					}
					scp[p].zpos = 0.5f;
					scp[p].scal = 1.0f;

					scp[p].flg0++;
					continue;

				case 1: // メイン処理

					switch( flg1 ) {
					case 1: // 左 位置決め
						scp[p].xpos -= 0.1f;
						if(scp[p].xpos <= 0.0f ) {
							scp[p].xpos = 0.0f;
							scp[p].flg0++;
						}
						continue;
					case 2: // 左 位置決め(右側)
						scp[p].xpos -= 0.05f;
						// From 2.5 at 0.05 per step it stops at 0.7 after about 36 steps.
						if(scp[p].xpos <= 0.7f ) {
							scp[p].xpos = 0.7f;
							scp[p].flg0++;
						}
						continue;
					case 3: // 右 位置決め
						scp[p].xpos += 0.1f;
						if(scp[p].xpos >= 0.0f ) {
							scp[p].xpos = 0.0f;
							scp[p].flg0++;
						}
						continue;
					case 4: // 右 位置決め(左側)
						scp[p].xpos += 0.05f;
						if(scp[p].xpos >= -0.7f ) {
							scp[p].xpos = -0.7f;
							scp[p].flg0++;
						}
						continue;
					case 5: // 中央 画面下 位置決め
						scp[p].ypos -= 0.05f;
						if(scp[p].ypos <= -0.2f ) {
							scp[p].ypos = -0.2f;
							scp[p].flg0++;
						}
						continue;
					case 6: // 中央 フェードイン
						scp[p].alph += 0.01f;
						if(scp[p].alph >= 1.0f ) {
							scp[p].alph = 1.0f;
							scp[p].flg0++;
						}
						continue;
					}

					continue;

				case 2: // 完了処理

					scp[p].flg0 = -1; // 完了印: flg0 == -1
					continue;

				} // flg0

				continue;

			case CHR_EXIT: // キャラクター解放処理

				// このモードの場合、描写そのものはしないので上書き入替はなし
				switch( scp[p].flg0 ) {
				case 0:

					scp[p].flg0++;
					continue;

				case 1: // メインループ

					switch( flg1 ) {
					case 1: // 左已に関して消える場合
						// Release positions mirror the load start positions, so a character leaves
						// on the side it entered.
						scp[p].xpos += 0.1f;
						if(scp[p].xpos >= 2.5f ) {
							scp[p].flg0++;
							continue;
						}
						continue;

					case 2: // 左位に関して、右に寄せるため、消える
						scp[p].xpos += 0.1f;
						if(scp[p].xpos >= 2.5f ) {
							scp[p].flg0++;
							continue;
						}
						continue;

					case 3: // 右已
						scp[p].xpos -= 0.1f;
						if(scp[p].xpos <= -2.5f ) {
							scp[p].flg0++;
							continue;
						}
						continue;
					case 4: // 右余
						scp[p].xpos -= 0.1f;
						if(scp[p].xpos <= -2.5f ) {
							scp[p].flg0++;
							continue;
						}
						continue;
					case 5: // 中央 画面下
						scp[p].ypos += 0.1f;
						if(scp[p].ypos >= 1.0f ) {
							scp[p].flg0++;
							continue;
						}
						continue;
					case 6: // 中央 フェードアウト
						scp[p].alph -= 0.01f;
						if(scp[p].alph <= 0.0f ) {
							scp[p].flg0++;
							continue;
						}
						continue;

					default:
						continue;
					} // flg1

				case 2: // 完了処理

					scp[p].flg0 = -1; // operator completed.
					continue;

				} // p mode=4 . flg0

				continue;

			} // switch p mode
		} // for(each sprite)

	} // ctrlScpSpr()

	// --------------------------------
	// シーンスプライトの描写
	// --------------------------------
	public void drawScpSpr(GL10 gl) {
		for(int i=0;i<SCP_MAX;i++) {
			if( scp[i].mode != 0 ) scp[i].draw(gl);
		}
	}

	public void initMsgBox(int ms) { // パラメータ:メッセージNo.
		for(int y=0;y<MB_YMAX;y++) {
			for(int x=0;x<MB_XMAX;x++) {
				mbStr[y][x] = 0x0000;
			}
		}

		mbSt = 1;
		mbMs = ms; // message-No.
		mbXp = -0.83f; //x-pos
		if(gRtn) {
			mbYp = 0.88f; //y-pos.
		} else {
			mbYp = 0.68f; //y-pos.
		}
		mbSz = 16; //size
		// With mbSz 16: half width is 0.0065 * 16 = 0.104 and half height is 0.008 * 16 = 0.128.
		mbXw = 0.0065f * mbSz; //half of width
		mbYw = 0.008f * mbSz; //half of height

		mbCo = 0; // color
		mbYi = 0; // y-idex
		mbXi = 0; // x-index
		mbIx = 0; // message-index
		mbTm = 0; // delay-time
		mbSp = 0; // 99:即時描写 n*1/2∴n*10/60
		mbLm = 31; // mag-chara-line max -2. (temp)
		mbCu = 0; // 現在表示文字数カウンタ. for test mesage-cursor-view

	} // initMsgBox()

	public void apdStr(String st) { // 文字列を現在表示文字配列に追加する
		for(int i=0;i<st.length();i++) {
			mbStr[ mbYi ][ mbXi++ ] = st.charAt(i);
			mbCu++; // counter up.

			// The line wraps once mbCu exceeds mbLm.
			if(mbCu > mbLm) {
				mbYi++;  // y-index up
				mbXi = 0;
				mbCu = 0; // 表示文字数カウンタをリセット
			}
		}
	}

	// --------------------------------
	// メッセージボックスの描写
	// --------------------------------
	public void drawScpMsg() {
		if(mbSt == 0) {
			return;
		}

		mbTm++;
		// mbTm is raised before the test. With mbSp 0 one character appears every step; with mbSp
		// 30, every 31 steps.
		if(mbSt == 1 && mbTm > mbSp) { // mbSt == -2 のとき入らないようにする

			mbTm = 0; // reset
			String str;
			if(gLoc) { // 日本語の場合
				str = ScpDt.msgDt[mbMs];
			} else {
				str = ScpDt.msgEn[mbMs];
			}

			if(mbIx < str.length()) {

				// パラメータ解析処理
				// パラメータ終了記号は、カンマ、カンマはなしでいいからそのまま文字列とする。

				KnowParam:
				for(;;) {
					char c0 = str.charAt(mbIx++);
					// An escape sequence starts with U+00A5 followed by a type letter. Every
					// sequence must be followed by an ordinary character, or charAt reads past the
					// end.
					if(c0 == '\u00a5' ) { // パラメータ開始記号発見

						char c1 = str.charAt(mbIx++); // パラメータ種別を得る

						switch(c1) {

						case 'n': // 改行させる
							mbYi++;  // y-index up
							mbXi = 0; // 行頭に戻す
							mbCu = 0; // 表示文字数カウンタをリセット
							continue; // pre-loop

						case 's': // 表示間隔調整

							// 後1桁が時間
							c0 = str.charAt(mbIx++);
							// A single digit sets the delay, e.g. "3" gives 30 steps per
							// character.
							mbSp = Integer.parseInt(""+c0) * 10;

							continue;

						case 'f': // 変数セットさせる
							// One digit, so only flags 0 to 9 can be printed.
							int ms = Integer.parseInt(""+str.charAt(mbIx++)); // 1桁
							apdStr( String.valueOf(scpFg[ms]) );
							continue;

						case 'h':
							// Flags 0, 1 and 2 serve as indexes into nmHum, nmItm and nmEtc.
							ms = scpFg[0];
							apdStr( ScpDt.nmHum[ms] );
							continue;

						case 'i':
							ms = scpFg[1];
							String itm = ScpDt.nmItm[ms]; // item
							// The first three characters of the item name are dropped.
							itm = itm.substring(3,itm.length()); // item
							apdStr("\u300c"); // 「
							apdStr(itm);
							apdStr("\u300d"); // 」
							continue;

						case 'e':
							ms = scpFg[2];
							String etc = ScpDt.nmEtc[ms]; // etc
							apdStr("\u300c"); // 「
							apdStr(etc);
							apdStr("\u300d"); // 」
							continue;

						case 'm': // メッセージのさしかえ

							// 他のメッセージボックス表示中であるならば、切断する必要あり。
							// MSGBOXの文字の向こうでも、mbStrをクリアする必要あり

							ms = Integer.parseInt(""+str.charAt(mbIx++)); // 1桁
							// This restarts the box with message ms and clears what has been typed
							// so far.
							initMsgBox(ms);
							return;

						} // switch main-chara

						// 未知のパラメータ種別は読み飛ばす
						continue;

					} // param chara

					// ここに実行パスがとどけば、それは、通常の文字であるので、パラメータ
					// 解析ループより抜け出すことを意味する。

					mbIx--;
					break KnowParam; // 手前につながったので抜ける。

				} // loop-p

				// 本来の文字列追加処理

				// 文字を追加してく（改行もなし)
				char cur = str.charAt(mbIx++);
				mbStr[ mbYi ][ mbXi++ ] = cur;
				mbCu++; // counter up.

				// A character that encodes to more than one byte counts twice, e.g. 16 such
				// characters give mbCu 32, which passes 31 and wraps.
				if(String.valueOf(cur).getBytes().length > 1) mbCu++;
				if(mbCu > mbLm) {
					mbYi++;  // y-index up
					mbXi = 0;
					mbCu = 0; // 表示文字数カウンタをリセット
				}

			} else {
				// -1 is read by the MSG row to let the script continue.
				mbSt =-1; // message-end
			} // test

		} // time check

		// draw one-string-line

		for(int j=0;j<MB_YMAX;j++) { // line-count
			// The three lines are rebuilt from the whole grid on every call, including empty
			// cells.
			mbTxt[j] = "";
		}

		for(int j=0;j<MB_YMAX;j++) { // line-count
			for(int i=0;i<MB_XMAX;i++) { // first-char
				char c = mbStr[j][i];

				// The opening bracket gets padding before it. 、, 」 and the full-width space get
				// padding after them.
				if( c == '\u300c' ) { // 「
					// spc-up
					mbTxt[j] += "  ";
				}

				mbTxt[j] += c;

				if( c == '\u3001' ) { // 、
					// spc-up
					mbTxt[j] += "  ";
				} else if( c == '\u300d' ) { // 」
					// spc-up
					mbTxt[j] += "  ";
				} else if( c == '\u3000' ) { // 全角スペース
					// spc-up
					mbTxt[j] += "   ";
				}
			} // char-loop
		} // line-loop

	} // drawScpMsg

}
