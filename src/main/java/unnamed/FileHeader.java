/*
 * Holds a fixed 24-byte file header of two ints and two longs, and stores it to or loads it from a
 * file. read and write use the same field order (version, flags, size, timestamp) through
 * DataInputStream and DataOutputStream, so a written header reads back equal. equals and hashCode
 * cover all four fields.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class FileHeader {
    public final int version;
    public final int flags;
    public final long size;
    public final long timestamp;

    public FileHeader(int version, int flags, long size, long timestamp) {
        this.version = version;
        this.flags = flags;
        this.size = size;
        this.timestamp = timestamp;
    }

    public static FileHeader read(File file) throws IOException {
        // A file shorter than 24 bytes makes one of the readInt or readLong calls throw
        // EOFException; the stream is closed either way.
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            return new FileHeader(
                    in.readInt(),
                    in.readInt(),
                    in.readLong(),
                    in.readLong()
            );
        }
    }

    public final void write(File file) throws IOException {
        // The boolean result of delete is ignored; FileOutputStream then creates the file anew.
        file.delete();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(version);
            out.writeInt(flags);
            out.writeLong(size);
            out.writeLong(timestamp);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof FileHeader)) return false;
        FileHeader that = (FileHeader) o;
        return flags == that.flags
                && size == that.size
                && version == that.version
                && timestamp == that.timestamp;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(flags, size, version, timestamp);
    }
}
