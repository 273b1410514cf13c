// Stand-in for the IM cloud message: one chat message holding its content.
package io.rong.imlib.model;

public class Message {
    private MessageContent content;

    public Message(MessageContent content) {
        this.content = content;
    }

    public MessageContent getContent() {
        return content;
    }
}
