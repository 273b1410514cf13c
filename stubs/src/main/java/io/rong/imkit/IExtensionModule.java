// Stand-in for the IM cloud extension module: names the plugins a chat's input bar offers.
package io.rong.imkit;

import java.util.List;

import io.rong.imlib.model.Conversation;

public interface IExtensionModule {
    List<String> getPluginModules(Conversation.ConversationType conversationType);
}
