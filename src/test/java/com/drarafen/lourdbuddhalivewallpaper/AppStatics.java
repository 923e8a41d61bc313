package com.drarafen.lourdbuddhalivewallpaper;

import com.drarafen.fourdlivewallpaper.Gallery.Jacb_Brwn_Const;
import com.drarafen.fourdlivewallpaper.Gallery.Jacb_Brwn_Gallary;
import com.drarafen.fourdlivewallpaperroot_UTILS.Jacb_Brwn_Cons;

/** The app's statics outlive a test in one JVM: each test starts them anew. */
class AppStatics {
	static void reset() {
		Jacb_Brwn_Shiva_Activity.THIS = null;
		Jacb_Brwn_Shiva_Activity.isflag = false;
		Jacb_Brwn_Gallery_SHIVA.rcv = null;
		Jacb_Brwn_SecondTab.FILE_NAMES.clear();
		Jacb_Brwn_New_Gallary.bmp.clear();
		Jacb_Brwn_New_Gallary.SELECTED_IMAGE_FINAL.clear();
		Jacb_Brwn_Const.FINAL_BMP = null;
		Jacb_Brwn_Const.selected_FRAME = null;
		Jacb_Brwn_Gallary.SELECTED_IMAGE.clear();
		Jacb_Brwn_Cons.SHOW = "";
	}
}
