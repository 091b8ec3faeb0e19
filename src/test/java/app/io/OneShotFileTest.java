/*
 * Checks that OneShotFile hands out its file on the first takeFile call and null on each later
 * call.
 */
package app.io;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.Test;

public class OneShotFileTest {
	@Test
	public void givesItsFileOnceThenNull() {
		File file = new File("report.txt");
		OneShotFile source = new OneShotFile(file);
		assertSame(file, source.takeFile());
		assertNull(source.takeFile());
	}
}
