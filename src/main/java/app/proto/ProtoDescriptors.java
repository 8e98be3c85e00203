package app.proto;

import com.google.cloud.dialogflow.v2.ParticipantProto;

public final class ProtoDescriptors {

  /**
   * Returns the message type with the specified index.
   *
   * @param index The message type index.
   * @return The message type.
   */
  public static Object getMessageType(int index) {
    // An out-of-range index throws IndexOutOfBoundsException.
    return ParticipantProto.getDescriptor().getMessageTypes().get(index);
  }
}
