package org.velrebex.ingeniousgamer.bspleef;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.Console;

/** Runs the plug-in, as built to target/classes, in the stand-in server's console. */
public abstract class ServerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private ByteArrayOutputStream out = new ByteArrayOutputStream();
	private int read = 0;
	private Console console;

	@Before
	public void restart() throws Exception {
		stop();
		console = new Console(new File("target/classes"), folder.getRoot(), new PrintStream(out, true));
	}

	@After
	public void stop() {
		if(console != null) console.stop();
	}

	/** Feeds the lines to the console and returns what they printed. */
	protected String run(String... lines) {
		for(String line : lines){
			console.exec(line);
		}
		String all = out.toString();
		String printed = all.substring(read);
		read = all.length();
		return printed;
	}

	protected File dataFile(String name) {
		return new File(folder.getRoot(), "plugins/BowSpleef/" + name);
	}

	/** Arena 1: snow floors at y 60 and y 55 over x and z 0 to 9, joined at 5 61 5, won at 20 64 20, lost at 30 64 30. */
	protected String arena() {
		return run("op alice", "cmd alice bs createarena",
				"fill 0 60 0 9 60 9 80", "select alice 0 60 0 9 60 9", "cmd alice bs addfloor 1",
				"fill 0 55 0 9 55 9 80", "select alice 0 55 0 9 55 9", "cmd alice bs addfloor 1",
				"move alice 5 61 5", "cmd alice bs setspawn 1", "move alice 20 64 20", "cmd alice bs setwin 1",
				"move alice 30 64 30", "cmd alice bs setlose 1");
	}
}
