// Stand-in for Bukkit's YAML configuration: dotted paths over the nested maps that SnakeYAML reads and writes.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private Map<String, Object> root = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public static FileConfiguration load(File file){
		FileConfiguration c = new FileConfiguration();
		if(file.exists()){
			try (Reader r = Files.newBufferedReader(file.toPath())) {
				// A malformed file lets SnakeYAML's runtime exception escape this stub; Bukkit's
				// loader catches it and logs it.
				Object o = new Yaml().load(r);
				if(o instanceof Map){
					c.root = (Map<String, Object>) o;
				}
			} catch (IOException e) {
				System.err.println("Can't read " + file + ": " + e);
			}
		}
		return c;
	}

	public FileConfigurationOptions options(){
		return options;
	}

	public void addDefault(String path, Object value){
		defaults.put(path, value);
	}

	public String getString(String path){
		Object v = get(path, Object.class);
		return v == null ? null : v.toString();
	}

	public boolean getBoolean(String path){
		return Boolean.TRUE.equals(get(path, Boolean.class));
	}

	public int getInt(String path){
		Object v = get(path, Number.class);
		return v == null ? 0 : ((Number) v).intValue();
	}

	public void save(File file) throws IOException {
		if(options.copyDefaults){
			for(Map.Entry<String, Object> d : defaults.entrySet()){
				String[] k = d.getKey().split("\\.");
				Map<String, Object> m = section(k, true);
				if(!m.containsKey(k[k.length - 1])){
					m.put(k[k.length - 1], d.getValue());
				}
			}
		}
		DumperOptions o = new DumperOptions();
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		// A multi-line header gets # only before its first line, whereas Bukkit's prefixes every
		// line.
		String text = (options.header == null ? "" : "# " + options.header + "\n") + new Yaml(o).dump(root);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private Object get(String path, Class<?> type){
		String[] k = path.split("\\.");
		Map<String, Object> m = section(k, false);
		Object v = m == null ? null : m.get(k[k.length - 1]);
		return type.isInstance(v) ? v : defaults.get(path);
	}

	// the map that holds the last key of a path, made on the way when make is set
	private Map<String, Object> section(String[] k, boolean make){
		Map<String, Object> m = root;
		for(int i = 0; i < k.length - 1 && m != null; i++){
			if(make && !(m.get(k[i]) instanceof Map)){
				m.put(k[i], new LinkedHashMap<String, Object>());
			}
			m = m.get(k[i]) instanceof Map ? (Map<String, Object>) m.get(k[i]) : null;
		}
		return m;
	}
}
