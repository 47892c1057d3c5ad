/*
 * Action mode that drives a contextual bar: title, subtitle and custom view are forwarded to an
 * ActionBarContextView, while lifecycle and menu events go to a callback holder. finish() reports
 * to the callback once, guarded by the finished flag, and invalidate() asks the callback to
 * refresh the menu. Menu item clicks are passed to the callback's target cast as an
 * ActionModeCallback. As an AnchorListener it also receives menu updates, which run invalidate and
 * then, if a PopupState is present on the context view, call showOverflow on it.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ActionModeWrapper extends ActionMode2 implements AnchorListener {
   public Context context;
   public ActionBarContextView contextView;
   public ActionCallbackHolder callback;
   /**
    * Held weakly so this mode does not keep the custom view alive; getCustomView returns null once
    * the view is collected or when none was set.
    */
   public WeakReference customViewRef;
   public boolean finished;
   public AnchorInfo menu;

   @Override
   public final MenuInflater getMenuInflater() {
      return new ContextMenuInflater(this.contextView.getContext());
   }

   @Override
   public final AnchorInfo getMenu() {
      return this.menu;
   }

   @Override
   public final void finish() {
      // The flag makes finish idempotent: a second call does not notify the callback again.
      if (!this.finished) {
         this.finished = true;
         this.callback.onFinished(this);
      }
   }

   @Override
   public final CharSequence getTitle() {
      return this.contextView.getTitle();
   }

   @Override
   public final boolean isTitleOptional() {
      return this.contextView.A;
   }

   @Override
   public final void setTitle(CharSequence title) {
      this.contextView.setTitle(title);
   }

   @Override
   public final void setTitle(int resId) {
      // The resource-id overloads resolve the string through context and delegate to the
      // CharSequence overloads, so context must be set before they are called.
      this.setTitle(this.context.getString(resId));
   }

   @Override
   public final void setSubtitle(CharSequence subtitle) {
      this.contextView.setSubtitle(subtitle);
   }

   @Override
   public final void setSubtitle(int resId) {
      this.setSubtitle(this.context.getString(resId));
   }

   @Override
   public final CharSequence getSubtitle() {
      return this.contextView.getSubtitle();
   }

   @Override
   public final void setCustomView(View view) {
      this.contextView.setCustomView(view);
      // Passing null clears the stored reference as well as the view on the bar.
      this.customViewRef = view != null ? new WeakReference(view) : null;
   }

   @Override
   public final View getCustomView() {
      Reference ref = this.customViewRef;
      if (ref != null) {
         return (View)ref.get();
      }
      return null;
   }

   @Override
   public final void invalidate() {
      this.callback.onInvalidate(this, this.menu);
   }

   @Override
   public final void setTitleOptional(boolean titleOptional) {
      // The value is kept in the inherited field as well as applied to the bar.
      this.titleOptionalHint = titleOptional;
      this.contextView.setTitleOptional(titleOptional);
   }

   @Override
   public final boolean onMenuItemClick(AnchorInfo menu, MenuItem item) {
      // The callback's target is cast to ActionModeCallback, so a target of any other type throws
      // ClassCastException.
      return ((ActionModeCallback)this.callback.target).onItemClicked(this, item);
   }

   @Override
   public final void onMenuUpdated(AnchorInfo menu) {
      // The callback refresh runs before the overflow is shown.
      this.invalidate();
      PopupState presenter = this.contextView.d;
      if (presenter != null) {
         presenter.showOverflow();
      }
   }
}
