package com.valtato.util;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

public class FilesTest {

    @Test
    public void readsResourcesInTheirEncodingAndDropsTheByteOrderMark() throws IOException {
        assertEquals("caf\u00e9", Files.readResource("/latin1.txt", "ISO-8859-1"));
        assertEquals("\ufeffcaf\u00e9", Files.readResource("/bom.txt", "UTF-8"));
        assertEquals("caf\u00e9", Files.readUTFResource("/bom.txt"));
        try {
            Files.readUTFResource("/missing.txt");
            fail();
        } catch (IOException e) {
            assertEquals(true, e.getMessage().indexOf("/missing.txt") >= 0);
        }
    }
}
