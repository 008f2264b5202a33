// Stand-in for Bukkit's PluginDescriptionFile: what plugin.yml says, read with SnakeYAML.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final Map<String, Object> yml;

	public PluginDescriptionFile(InputStream in){
		yml = new Yaml().load(in);
	}

	public String getName(){
		return (String) yml.get("name");
	}

	public String getVersion(){
		return String.valueOf(yml.get("version"));
	}

	public String getMain(){
		return (String) yml.get("main");
	}

	/**
	 * Reads only the author key; Bukkit's also merges the authors list.
	 */
	public List<String> getAuthors(){
		return Collections.singletonList((String) yml.get("author"));
	}

	public Map<String, Map<String, Object>> getCommands(){
		return (Map<String, Map<String, Object>>) yml.get("commands");
	}
}
