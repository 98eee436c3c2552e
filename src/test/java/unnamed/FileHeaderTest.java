package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileHeaderTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writtenHeaderReadsBack() throws Exception {
        File file = folder.newFile("header.bin");
        FileHeader header = new FileHeader(3, 0x10, 123_456_789_012L, -5L);
        header.write(file);
        assertEquals(24, file.length());
        assertEquals(header, FileHeader.read(file));
    }

    @Test(expected = EOFException.class)
    public void shortFileFails() throws Exception {
        File file = folder.newFile("short.bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[23]);
        }
        FileHeader.read(file);
    }
}
