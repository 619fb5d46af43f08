/*
 * Wires PosterDateQrActivity to its layout. bind stores the QR image and date label views on the
 * activity and attaches click listeners to the QR row and the date row. Both rows go to the
 * activity's single onClick, which tells them apart by view id. unbind clears only the two fields.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.poster;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class PosterDateQrActivity$$ViewBinder<T extends PosterDateQrActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_qr, "field 'ivQr'");
    target.ivQr = finder.castView(view, R.id.iv_qr, "field 'ivQr'");
    view = finder.findRequiredView(source, R.id.tv_poster_date, "field 'tv_poster_date'");
    target.tv_poster_date = finder.castView(view, R.id.tv_poster_date, "field 'tv_poster_date'");
    view = finder.findRequiredView(source, R.id.rl_qr, "method 'onClick'");
    // A DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been dispatched, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_poster_date, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.ivQr = null;
    target.tv_poster_date = null;
  }
}
