/*
 * MINA encoder that sends each outgoing String as its bytes in the platform default charset, in a
 * buffer sized to those bytes.
 */
package com.lanvivio.education.ui.activity;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

/**
 * 协议编码类
 */
public class MessageEncoder extends ProtocolEncoderAdapter {

    public void encode(IoSession session, Object message,
                       ProtocolEncoderOutput out) throws Exception {

        String value = (String) message;

        IoBuffer buff = IoBuffer.allocate(value.getBytes().length);
        buff.setAutoExpand(true);

        if (value != null) {
            buff.put(value.getBytes());
        }
        // flip sets the limit to the bytes written and the position to 0, so the whole string is
        // sent.
        buff.flip();

        out.write(buff);
    }

}
