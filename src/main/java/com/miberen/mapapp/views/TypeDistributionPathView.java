/*
 * Draws one horizontal bar made of consecutive rectangles, one per entry, each as wide as that
 * entry's share of the summed scale. setData stores the entries and their total, and
 * setEntryStyles fills a label-to-color map; onDraw reads both, so nothing is drawn until data has
 * been set.
 */
package com.miberen.mapapp.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.miberen.northamerica.free.R;

import java.util.HashMap;
import java.util.List;

import unnamed.EntryStyle;
import unnamed.LabeledValue;
import unnamed.PaintFactory;

public final class TypeDistributionPathView extends View {
   public float total;
   public float width;
   public float height;
   public List entries;
   public final Paint paint = PaintFactory.createPaint(true);
   public final HashMap entryColors = new HashMap();

   /**
    * Recomputes the total from scratch on each call, so an earlier sum never carries over. Passing
    * null styles keeps the colors already registered.
    */
   public final void setData(List data, List entryStyles) {
      this.total = 0.0F;
      for (LabeledValue e : (List<LabeledValue>) data) {
         this.total += e.scale;
      }

      this.entries = data;
      if (entryStyles != null) {
         this.setEntryStyles(entryStyles);
      }

   }

   @Override
   public final void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      // Both dimensions are taken from the view width.
      float size = (float)w;
      this.height = size;
      this.width = size;
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      List entries = this.entries;
      if (entries != null) {
         float sum = 0.0F;
         float left = 0.0F;

         for (LabeledValue entry : (List<LabeledValue>) entries) {
            float scale = entry.scale;
            String label = entry.label;
            sum += scale;
            int color;
            // Labels without a registered color fall back to one fixed color.
            if (this.entryColors.containsKey(label)) {
               color = ((Number)this.entryColors.get(label)).intValue();
            } else {
               color = -3355444;
            }

            this.paint.setColor(color);
            // Each rectangle starts where the previous one ended, because its right edge comes
            // from the running sum. For scales 1 and 3 at width 200, the rectangles span 0–50 and
            // 50–200.
            float right = sum / this.total * this.width;
            canvas.drawRect(left, 0.0F, right, this.height, this.paint);
            left = right;
         }

      }
   }

   /**
    * Adds to the map without clearing it, so a later style with the same label replaces the
    * earlier color.
    */
   public final void setEntryStyles(List<EntryStyle> entryStyles) {
      for (EntryStyle es : entryStyles) {
         String label = es.label;
         Integer color = es.color;
         this.entryColors.put(label, color);
      }

   }

   public TypeDistributionPathView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
      this.paint.setColor(this.getContext().getColor(R.color.blue_miberen));
   }
}
