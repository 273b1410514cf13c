/*
 * Offers the default chat input plugins plus the LOCATION entry for every conversation type.
 */
package com.minelin.union.ui;

import java.util.List;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imlib.model.Conversation;

/**
 * 聊天扩展：在默认输入栏插件上加上“位置”，由注册的 LocationProvider 完成定位。
 */
public class MyExtensionModule extends DefaultExtensionModule {
    public static final String LOCATION = "位置";

    @Override
    public List<String> getPluginModules(Conversation.ConversationType conversationType) {
        List<String> plugins = super.getPluginModules(conversationType);
        // Added to the list the superclass returned, so it comes after every default plugin.
        plugins.add(LOCATION);
        return plugins;
    }
}
