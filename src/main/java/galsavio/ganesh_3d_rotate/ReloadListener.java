package galsavio.ganesh_3d_rotate;

import android.graphics.PorterDuff;
import android.view.View;

class ReloadListener implements View.OnClickListener {
    close_layout layout;

    ReloadListener(close_layout closelayout) {
        layout = closelayout;
    }

  @Override
  public void onClick(View v) {
	  // Value 5 marks the rate button as pressed; the icon is darkened before the store page opens.
	  layout.selectedButton=5;
	  layout.rateUsButton.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
	  layout.rateUsButton.invalidate();
	  layout.openStore();
  }
}
