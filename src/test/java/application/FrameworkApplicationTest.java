/*
 * Drives the whole application through standard input and checks what it prints and saves. The
 * helper swaps System.in and System.out around one call of main. Each test feeds a full session as
 * one string and asserts on fragments of the captured text, and the first test also checks the
 * saved file.
 */
package application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import model.TreeNode;

public class FrameworkApplicationTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Runs main on the whole session at once, as when it is piped in, and returns what it prints. */
	private String run(String input){
		// The real streams are kept and put back in the finally block, so a failing main does not
		// leave later tests reading from or printing into the buffers.
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try{
			System.setIn(new ByteArrayInputStream(input.getBytes()));
			System.setOut(new PrintStream(printed));
			FrameworkApplication.main(new String[0]);
		}finally{
			System.setIn(in);
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	public void pipedSessionRunsEveryOptionAndSavesTheTree() throws Exception{
		// Cell ids come from a static counter shared across tests, so it is reset here to make the
		// ids 1 to 5 in the expected strings hold in any test order.
		TreeNode.initial_id = 1;
		File saved = new File(folder.getRoot(),"run.txt");
		String printed = run("1\n4\n1\n4\ntest.txt\n3\n6\n4\n0\n1\n2\n3\n4\n5\n5\n2\n6\n7\n5\n8\n3\n8\n99\n9\n10\n11\n"
				+saved.getPath()+"\n0\n");

		assertTrue(printed.contains("There are 10 nodes"));
		assertTrue(printed.contains("K (Average connectivity per node) is 1.1\n"));
		assertTrue(printed.contains(" 2(D):1 1(Div):1 4(D):3 3(Div):1 5(X):3\n"));
		assertTrue(printed.contains("Current depth is 2"));
		assertTrue(printed.contains("Gene 2311 "));
		assertTrue(printed.contains("Cell id is 3\r\nParent cell id is 1\r\nCell fate is divided"));
		assertTrue(printed.contains("There is no cell with id 99\n"));
		assertTrue(printed.contains("2201012311220101101322013322112010113232302220101232"));
		assertTrue(printed.endsWith("Goodbye\n"));

		String file = new String(Files.readAllBytes(saved.toPath()));
		// Once every CRLF is removed no bare LF may remain, so the file uses only CRLF line ends.
		assertFalse(file.replace("\r\n","").contains("\n"));
		assertTrue(file.contains(" 2(D):1 1(Div):1 4(D):3 3(Div):1 5(X):3\r\n"));
		assertTrue(file.contains("Cell id is 5\r\nParent cell id is 3\r\nCell fate is died"));
		// A limit of -1 keeps trailing empty pieces, so the piece count minus one is the exact
		// number of occurrences.
		assertEquals(50,file.split("Regulating",-1).length-1);
	}

	@Test
	public void newGenomeDropsTheNetworkBuiltFromTheOldOne(){
		String printed = run("2\n4\n0\n4\n10\n2000\n3\n10\n2\n4\n0\n4\n7\n100\n4\n0\n");

		// Only the text after the last creation message is searched, so the message must follow
		// the second genome rather than the first.
		String afterSecondGenome = printed.substring(printed.lastIndexOf("AG Model created!"));
		assertTrue(afterSecondGenome.contains("Please create network model first"));
		assertTrue(printed.endsWith("Goodbye\n"));
	}
}
