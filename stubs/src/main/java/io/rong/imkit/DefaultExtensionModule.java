// Stand-in for the IM cloud default extension module: a plain chat with no input-bar plugins.
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.Conversation;

public class DefaultExtensionModule implements IExtensionModule {

    public List<String> getPluginModules(Conversation.ConversationType conversationType) {
        return new ArrayList<String>();
    }
}
