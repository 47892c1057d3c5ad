/*
 * Layout parameters for children of a CoordinatorLayout, carrying an optional Behavior plus
 * keyline, anchor, gravity and inset settings. The attribute-set constructor reads these values
 * from a typed array. When a behavior class name is given, it resolves and instantiates that class
 * by reflection, using a per-thread constructor cache. Both setBehavior and that constructor pass
 * this object to the behavior's c method once it is set.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {
  public Behavior behavior;
  public boolean didBlockInteraction = false;
  public int keyline = 0;
  public int anchorGravityValue = 0;
  public int gravity = -1;
  public int insetEdge = -1;
  public int dodgeInsetEdges = 0;
  public int anchorGravityFlags = 0;
  public final Rect insetsRect = new Rect();
  
  /**
   * Type 0 reports insetEdgeSet and type 1 reports dodgeSet; any other type reports false.
   */
  public final boolean isSet(int type) {
    if (type == 0) {
      return insetEdgeSet;
    }
    if (type != 1) {
      return false;
    }
    return dodgeSet;
  }
  
  public final void setBehavior(Behavior newBehavior) {
    Behavior localBehavior = behavior;
    // Setting the same instance again does nothing. Otherwise the old behavior has f called on it
    // before being replaced, and didBlockInteraction is set to true.
    if (localBehavior != newBehavior) {
      if (localBehavior != null) {
        localBehavior.f();
      }
      behavior = newBehavior;
      didBlockInteraction = true;
      if (newBehavior != null) {
        newBehavior.c(this);
      }
    }
  }
  
  public CoordinatorLayoutParams() {
    // Both dimensions default to -2, which is WRAP_CONTENT in ViewGroup.LayoutParams.
    super(-2, -2);
  }
  
  public CoordinatorLayoutParams(CoordinatorLayoutParams layoutParams) {
    super(layoutParams);
  }
  
  public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams layoutParams) {
    super(layoutParams);
  }
  
  public CoordinatorLayoutParams(ViewGroup.LayoutParams layoutParams) {
    super(layoutParams);
  }
  
  public View keylineView;
  public int anchorGravity;
  public View anchorView;
  public int anchorId;
  public boolean outsideTouchSet;
  public boolean insetEdgeSet;
  public boolean dodgeSet;
  
  public CoordinatorLayoutParams(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    TypedArray localTypedArray = context.obtainStyledAttributes(attributeSet, StyleableIds.LAYOUT_PARAMS);
    
    // The indices are positions within StyleableIds.LAYOUT_PARAMS, and each default matches the
    // field's initializer.
    keyline = localTypedArray.getInteger(0, 0);
    insetEdge = localTypedArray.getResourceId(1, -1);
    anchorGravityValue = localTypedArray.getInteger(2, 0);
    gravity = localTypedArray.getInteger(6, -1);
    dodgeInsetEdges = localTypedArray.getInt(5, 0);
    anchorGravityFlags = localTypedArray.getInt(4, 0);
    didBlockInteraction = localTypedArray.hasValue(3);
    if (didBlockInteraction) {
      String className = localTypedArray.getString(3);
      String basePackage = CoordinatorLayout.B;
      Behavior localBehavior = null;
      if (!TextUtils.isEmpty(className)) {
        // A leading dot is relative to the app package. A name with no dot gets
        // CoordinatorLayout.B as a prefix when that is non-empty, and any other name is used as
        // given. For example, ".Foo" in package a.b becomes a.b.Foo.
        if (className.startsWith("."))
        {
          className = context.getPackageName() + className;
        }
        else if (className.indexOf('.') < 0)
        {
          String packageName = CoordinatorLayout.B;
          if (!TextUtils.isEmpty(packageName)) {
            className = packageName + '.' + className;
          }
        }
        try
        {
          // Each thread keeps its own map from class name to constructor, so Class.forName runs at
          // most once per name on each thread.
          ThreadLocal constructors = CoordinatorLayout.D;
          Map localMap = (Map) constructors.get();
          if (localMap == null)
          {
            localMap = new HashMap();
            constructors.set(localMap);
          }
          Constructor localConstructor = (Constructor) localMap.get(className);
          if (localConstructor == null)
          {
            localConstructor = Class.forName(className, false, context.getClassLoader()).getConstructor(CoordinatorLayout.C);
            localConstructor.setAccessible(true);
            localMap.put(className, localConstructor);
          }
          localBehavior = (Behavior) localConstructor.newInstance(context, attributeSet);
        }
        catch (Exception e)
        {
          // Any reflection failure is reported, and then throw null raises a NullPointerException,
          // so inflation does not continue without the named behavior.
          BindingLog.reportFailure("Could not inflate Behavior subclass ".concat(className), e);
          throw null;
        }
      }
      behavior = localBehavior;
    }
    // The typed array is recycled only after every read and before the behavior is attached.
    localTypedArray.recycle();
    Behavior localBehavior = behavior;
    if (localBehavior != null) {
      localBehavior.c(this);
    }
  }
}
