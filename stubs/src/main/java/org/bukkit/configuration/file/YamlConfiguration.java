// Stand-in for the Bukkit API: settings in a YAML file, read and written by snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** An empty file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration configuration = new YamlConfiguration();
		try (Reader reader = Files.newBufferedReader(file.toPath())) {
			Map<String, Object> loaded = new Yaml().load(reader);
			if (loaded != null) configuration.values.putAll(loaded);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return configuration;
	}

	@Override
	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = Files.newBufferedWriter(file.toPath())) {
			new Yaml(options).dump(values, writer);
		}
	}
}
