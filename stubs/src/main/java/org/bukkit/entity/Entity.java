// Stand-in for the Bukkit API: an entity with its type, name and metadata keys.
package org.bukkit.entity;

import java.util.Arrays;
import java.util.List;

public class Entity {
	private final EntityType type;
	private final String name;
	private final List<String> metadata;

	public Entity(EntityType type, String name, String... metadata) {
		this.type = type;
		this.name = name;
		this.metadata = Arrays.asList(metadata);
	}

	public EntityType getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public boolean hasMetadata(String key) {
		return metadata.contains(key);
	}
}
