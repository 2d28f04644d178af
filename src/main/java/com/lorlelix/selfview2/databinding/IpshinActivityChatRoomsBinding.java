/*
 * Gives typed access to the views of a LinearLayout-rooted layout: two Buttons, an EditText, a
 * RecyclerView and a TextView. inflate builds the layout and passes its root to bind. bind looks
 * up all five children, in field-name order, before it creates the instance. If any child is
 * absent, bind throws a NullPointerException naming the first missing id, so a binding either has
 * every field filled or does not exist at all.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

/**
 * Holds the views of R.layout.ipshin_activity_chat_rooms. bind returns an instance only after
 * every lookup has succeeded, so no field is ever null.
 */
public final class IpshinActivityChatRoomsBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class before the constructor runs.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText edtMsgInput;

  @NonNull
  public final RecyclerView recyclerViewChat;

  @NonNull
  public final TextView txtTitle;

  private IpshinActivityChatRoomsBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnSend, @NonNull EditText edtMsgInput,
      @NonNull RecyclerView recyclerViewChat, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSend = btnSend;
    this.edtMsgInput = edtMsgInput;
    this.recyclerViewChat = recyclerViewChat;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpshinActivityChatRoomsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the XML root give no LayoutParams, so the caller
    // must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpshinActivityChatRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the returned View is the layout root rather than the parent.
    // Attaching is handled by the check below.
    View root = inflater.inflate(R.layout.ipshin_activity_chat_rooms, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpshinActivityChatRoomsBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which names it in the error.
    int id;
    // Each lookup sets id first, then searches the children of rootView, skipping rootView itself.
    // The first failure exits with its id. For example, if btnSend and txtTitle are both absent,
    // the message names btnSend, and edtMsgInput is never searched.
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edtMsgInput;
      EditText edtMsgInput = ViewBindings.findChildViewById(rootView, id);
      if (edtMsgInput == null) {
        break missingId;
      }

      id = R.id.recyclerViewChat;
      RecyclerView recyclerViewChat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChat == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // All five lookups have succeeded at this point. The LinearLayout cast throws
      // ClassCastException only for a root of another class.
      return new IpshinActivityChatRoomsBinding((LinearLayout) rootView, btnClose, btnSend,
          edtMsgInput, recyclerViewChat, txtTitle);
    }
    // Reached only through a break. The numeric id becomes a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
