/*
 * Walks the SEI messages in a buffer and copies caption bytes from accepted user-data messages to
 * every given TrackOutput at the given presentation time. handleSeiMessages reads each message's
 * type and size with readVarLength and checks a fixed header. It hands accepted payloads to
 * sendCaptionData, which writes the same bytes to each output as one sample.
 */
package app.subtitle;

import com.google.android.exoplayer2.extractor.TrackOutput;

import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

public final class SeiCaptionUtil {
    public static final int userDataIdentifier = Util.getIntegerCodeForString("GA94");

    public static void handleSeiMessages(long presentationTimeUs, ParsableByteArray seiBuffer, TrackOutput[] outputs) {
        // Stops when one byte or less remains. After each message the position moves to
        // payloadLimit, which was computed before the payload was read, so any unread payload
        // bytes are skipped.
        while (true) {
            ParsableByteArray parsableByteArray = seiBuffer;
            if (parsableByteArray.bytesLeft() <= 1) {
                return;
            }
            int payloadType = readVarLength(parsableByteArray);
            int payloadSize = readVarLength(parsableByteArray);
            boolean isCaption = true;
            int payloadLimit = parsableByteArray.getPosition() + payloadSize;
            // A size of -1, meaning the buffer ran out, or a size larger than what remains is
            // treated as malformed. The position then jumps to the buffer limit, which ends the
            // loop.
            if (payloadSize != -1 && payloadSize <= parsableByteArray.bytesLeft()) {
                if (payloadType == 4 && payloadSize >= 8) {
                    int countryCode = parsableByteArray.readUnsignedByte();
                    int providerCode = parsableByteArray.readUnsignedShort();
                    // The 4-byte identifier sits between the provider code and the type code only
                    // for provider 49. It must equal the integer code of 'GA94' for the message to
                    // be accepted.
                    int userIdentifier = providerCode == 49 ? parsableByteArray.readInt() : 0;
                    int userDataTypeCode = parsableByteArray.readUnsignedByte();
                    if (providerCode == 47) {
                        parsableByteArray.skipBytes(1);
                    }
                    boolean messageIsSupportedCaption = countryCode == 181 && (providerCode == 49 || providerCode == 47) && userDataTypeCode == 3;
                    if (providerCode == 49) {
                        messageIsSupportedCaption &= userIdentifier == userDataIdentifier;
                    }
                    if (!messageIsSupportedCaption) {
                        isCaption = false;
                    }
                    if (isCaption) {
                        sendCaptionData(presentationTimeUs, parsableByteArray, outputs);
                    }
                }
            } else {
                Log.w("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");
                payloadLimit = parsableByteArray.limit();
            }
            seiBuffer.setPosition(payloadLimit);
        }
    }

    public static void sendCaptionData(long presentationTimeUs, ParsableByteArray seiBuffer, TrackOutput[] outputs) {
        int ccTagAndCcCount = seiBuffer.readUnsignedByte();
        // The message is ignored unless bit 64 of the first byte is set. Its low five bits count
        // 3-byte entries, so a count of 3 sends 9 bytes.
        if ((ccTagAndCcCount & 64) == 0) {
            return;
        }
        seiBuffer.skipBytes(1);
        int sampleLength = (ccTagAndCcCount & 31) * 3;
        int sampleOffset = seiBuffer.getPosition();
        for (TrackOutput output : outputs) {
            // Rewinding to sampleOffset lets each output read the same bytes.
            seiBuffer.setPosition(sampleOffset);
           output.sampleData(seiBuffer, sampleLength);
           output.sampleMetadata(presentationTimeUs, 1, sampleLength, 0, null);
        }
    }

    // Sums bytes until one is not 0xFF; returns -1 if the buffer runs out first.
    private static int readVarLength(ParsableByteArray seiBuffer) {
        int value = 0;
        while (seiBuffer.bytesLeft() != 0) {
            int byteValue = seiBuffer.readUnsignedByte();
            // Example: the bytes 0xFF, 0xFF, 0x05 sum to 515.
            value += byteValue;
            if (byteValue != 255) {
                return value;
            }
        }
        return -1;
    }
}
