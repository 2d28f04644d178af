/*
 * A RelativeLayout that behaves as a Checkable by forwarding isChecked, setChecked and toggle to
 * one child view whose id comes from an attribute. The child is looked up again on each call. If
 * no child is found, the layout reads as unchecked and ignores changes.
 */
package com.lorlelix.selfview2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

public class CheckableRelativeLayout extends RelativeLayout implements
Checkable {

Checkable checkable;

final String NS="http://schemas.android.com/apk/res/";
final String ATTR="checkable";

int checkableId;

public CheckableRelativeLayout(Context context, AttributeSet attrs) {
super(context, attrs);

// id of the child view that holds the checked state, from the app's "checkable" attribute
this.checkableId = attrs.getAttributeResourceValue(NS + context.getPackageName(),ATTR, 0);

}

@Override
public boolean isChecked() {

// The view that is found must implement Checkable, or this cast throws ClassCastException; the
// search covers this layout and its descendants.
this.checkable = (Checkable)findViewById(this.checkableId);

if (this.checkable==null) return false;

return this.checkable.isChecked();

}

@Override
public void setChecked(boolean checked) {

this.checkable = (Checkable)findViewById(this.checkableId);

if (this.checkable==null) return;

this.checkable.setChecked(checked);


}

@Override
public void toggle() {
this.checkable = (Checkable)findViewById(this.checkableId);

if (this.checkable==null) return;
this.checkable.toggle();


}
}
