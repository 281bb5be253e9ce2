/*
 * Abstract tab carrying an optional label and enabled flag, plus abstract hooks for title,
 * subtitle, icon, custom view, menu, visibility and selection. The labelled constructor sets kind
 * 1, which makes toString return the label; the no-argument constructor sets kind 0 and keeps the
 * default toString.
 */
package unnamed;

import android.view.MenuInflater;
import android.view.View;

import kotlin.collections.builders.MapBuilder;

public abstract class Tab {
  public boolean enabled;
  public Object label;
  public final int kind;

  public Tab(String label, boolean enabled) {
    this.kind = 1;
    this.label = label;
    this.enabled = enabled;
  }

  public Tab() {
    this.kind = 0;
  }

  /**
   * Orders two tabs by their values in LevelValueMap.levelValues: the same instance gives 0,
   * differing values give their difference (values 5 and 2 give 3), and a missing or equal value
   * gives null.
   */
  public Integer compareOrder(Tab tab) {
    if (this == tab) {
      return 0;
    }
    MapBuilder levelValues = LevelValueMap.levelValues;
    Integer order = (Integer)levelValues.get(this);
    Integer otherOrder = (Integer)levelValues.get(tab);
    if (order != null && otherOrder != null && !order.equals(otherOrder)) {
      return order.intValue() - otherOrder.intValue();
    }
    return null;
  }

  public abstract TabMenu getCallback();

  public String getLabel() {
    // The cast throws if label has been set to a non-String object.
    return (String)this.label;
  }

  public abstract MenuInflater getMenuInflater();

  public abstract boolean isVisible();

  public abstract void setVisible(boolean visible);

  public Tab toTab() {
    return this;
  }

  @Override
  public String toString() {
    switch (this.kind) {
      case 1: {
        return this.getLabel();
      }
    }
    return super.toString();
  }

  public abstract View getCustomView();

  public abstract CharSequence getTitle();

  public abstract void setCustomView(View view);

  public abstract void setIconRes(int resId);

  public abstract void setTitle(CharSequence title);

  public abstract void setTitleRes(int resId);

  public abstract void invalidate();

  public abstract void select();

  public abstract void setSubtitle(CharSequence subtitle);

  public abstract CharSequence getSubtitle();
}
