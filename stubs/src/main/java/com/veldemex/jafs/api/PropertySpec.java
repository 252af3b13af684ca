package com.veldemex.jafs.api;

import java.util.EnumMap;
import java.util.Map;

/** Stand-in for JAFS's PropertySpec: a food property's id, display unit and colour, and its operations' ranges. */
public final class PropertySpec {

    private final String text;

    private PropertySpec(String text) {
        this.text = text;
    }

    public static Builder builder(String id) {
        return new Builder(id);
    }

    /** id, unit in quotes, colour, then each operation with its range. */
    @Override
    public String toString() {
        return text;
    }

    public static final class Builder {

        private final String id;
        private String unit = "";
        private String color = "";
        private final Map<PropertyOperation, String> ranges = new EnumMap<>(PropertyOperation.class);

        private Builder(String id) {
            this.id = id;
        }

        public Builder unit(String unit) {
            this.unit = unit;
            return this;
        }

        public Builder color(String color) {
            this.color = color;
            return this;
        }

        public Builder operation(PropertyOperation operation, double min, double max) {
            ranges.put(operation, "[" + min + ", " + max + "]");
            return this;
        }

        public PropertySpec build() {
            return new PropertySpec(id + " \"" + unit + "\" " + color + " " + ranges);
        }
    }
}
