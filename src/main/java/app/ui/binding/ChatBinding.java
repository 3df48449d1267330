/*
 * Binds a chat panel layout: a RelativeLayout root with a message input, a chat box, close and
 * open controls, a message RecyclerView and a send button. bind finds six children by ID in a
 * fixed order and hands them to the constructor, which stores all but the duplicate root argument.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvetor.tmvaas.R;

public final class ChatBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final EditText messageInput;

    @NonNull
    public final LinearLayout chatBox;

    @NonNull
    public final TextView closeChat;

    @NonNull
    public final ImageView openChat;

    @NonNull
    public final RecyclerView chatRoom;

    @NonNull
    public final ImageButton sendMessage;

    /**
     * The chat argument is accepted but not stored; bind passes the same object for rootView and
     * chat.
     */
    public ChatBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout chat, @NonNull EditText messageInput,
            @NonNull LinearLayout chatBox, @NonNull TextView closeChat,
            @NonNull ImageView openChat, @NonNull RecyclerView chatRoom,
            @NonNull ImageButton sendMessage) {
        this.rootView = rootView;
        this.messageInput = messageInput;
        this.chatBox = chatBox;
        this.closeChat = closeChat;
        this.openChat = openChat;
        this.chatRoom = chatRoom;
        this.sendMessage = sendMessage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Throws NullPointerException naming the first of the six IDs that cannot be found below
     * rootView.
     */
    @NonNull
    public static ChatBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the ID that was not found.
        int id;
        missingId: {
            // Unlike the other bindings here, the cast happens first, so a root that is not a
            // RelativeLayout fails with ClassCastException before any child is searched.
            RelativeLayout root = (RelativeLayout) rootView;

            // Field names differ from IDs: chat_message fills messageInput, chatbox_layout fills
            // chatBox, exit_fullscreen fills closeChat, go_fullscreen fills openChat, messages_rv
            // fills chatRoom and send_chat fills sendMessage.
            id = R.id.chat_message;
            EditText messageInput = ViewBindings.findChildViewById(rootView, id);
            if (messageInput == null) {
                break missingId;
            }

            id = R.id.chatbox_layout;
            LinearLayout chatBoxLayout = ViewBindings.findChildViewById(rootView, id);
            if (chatBoxLayout == null) {
                break missingId;
            }

            id = R.id.exit_fullscreen;
            TextView exitFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (exitFullscreen == null) {
                break missingId;
            }

            id = R.id.go_fullscreen;
            ImageView goFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (goFullscreen == null) {
                break missingId;
            }

            id = R.id.messages_rv;
            RecyclerView messagesRv = ViewBindings.findChildViewById(rootView, id);
            if (messagesRv == null) {
                break missingId;
            }

            id = R.id.send_chat;
            ImageButton sendChat = ViewBindings.findChildViewById(rootView, id);
            if (sendChat == null) {
                break missingId;
            }

            return new ChatBinding((RelativeLayout) rootView, root, messageInput, chatBoxLayout,
                    exitFullscreen, goFullscreen, messagesRv, sendChat);
        }
        // Reached only through a break, with id set by the failed step; if messages_rv is absent,
        // the first four views were found and the message names messages_rv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
