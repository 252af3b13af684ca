package com.veldemex.jassintegrations.config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parser and validator for the "name=value,value" list-lines the editable balance tables use.
 * Empty values become NaN where allowed; names must be unique and, when a default table is given,
 * must be one of its names; every value has a per-field rule, and any fault rejects the whole
 * line with a warning while the default survives.
 */
final class ValueLines {
    /**
     * NaN fails this check, but empty fields never reach the rules, and parsed NaN is rejected
     * before them.
     */
    static final FieldRule ZERO_OR_MORE = v -> v >= 0 ? null : "must be 0 or more";
    static final FieldRule SHARE = v -> v >= 0 && v <= 1 ? null : "must be between 0 and 1";

    private final String option;
    private final String format;
    private final FieldRule[] rules;
    private final boolean emptyAllowed;

    /**
     * The number of rules fixes the number of comma fields a line must have. emptyAllowed applies
     * to every field alike.
     */
    ValueLines(String option, String format, boolean emptyAllowed, FieldRule... rules) {
        this.option = option;
        this.format = format;
        this.rules = rules;
        this.emptyAllowed = emptyAllowed;
    }

    /**
     * Parses {@code lines} on top of {@code defaults} (null means every name is accepted). Returns
     * the defaults with the accepted entries put over them.
     */
    Map<String, double[]> parse(String[] lines, Map<String, double[]> defaults, List<String> warnings) {
        Map<String, double[]> result = new LinkedHashMap<>();
        // The default arrays are shared, not copied. Accepted lines replace whole entries.
        if (defaults != null) {
            result.putAll(defaults);
        }
        List<String> seen = new ArrayList<>();
        // A null array or a null entry counts as empty and is skipped.
        for (String raw : lines == null ? new String[0] : lines) {
            String line = raw == null ? "" : raw.trim();
            if (line.isEmpty()) {
                continue;
            }
            int equals = line.indexOf('=');
            // Rejects both a line with no '=' and one starting with '=', which would have an empty
            // name.
            if (equals <= 0) {
                warnings.add(rejected(line, "expected " + format));
                continue;
            }
            String key = line.substring(0, equals).trim();
            if (defaults != null && !defaults.containsKey(key)) {
                warnings.add(rejected(line, "unknown name \"" + key + "\""));
                continue;
            }
            // Only accepted lines are recorded in seen. A rejected first line does not block a
            // later valid line of the same name, while a second valid line is rejected.
            if (seen.contains(key)) {
                warnings.add(rejected(line, "\"" + key + "\" is listed twice"));
                continue;
            }
            // The -1 limit keeps trailing empty fields, so "rapier=8,2," yields three fields.
            // Without it the line would yield two and be rejected.
            String[] fields = line.substring(equals + 1).split(",", -1);
            if (fields.length != rules.length) {
                warnings.add(rejected(line, "expected " + format));
                continue;
            }
            double[] values = new double[rules.length];
            String problem = null;
            // Stops at the first problem, so only that one is reported for the line.
            for (int i = 0; i < rules.length && problem == null; i++) {
                String field = fields[i].trim();
                if (field.isEmpty()) {
                    values[i] = Double.NaN;
                    if (!emptyAllowed) {
                        problem = "every value is required";
                    }
                    continue;
                }
                try {
                    values[i] = Double.parseDouble(field);
                } catch (NumberFormatException e) {
                    problem = "\"" + field + "\" is not a number";
                    continue;
                }
                // Double.parseDouble accepts "NaN" and "Infinity", so they are caught here.
                if (Double.isNaN(values[i]) || Double.isInfinite(values[i])) {
                    problem = "\"" + field + "\" is not a number";
                    continue;
                }
                String ruleProblem = rules[i].check(values[i]);
                if (ruleProblem != null) {
                    problem = "\"" + field + "\" " + ruleProblem;
                }
            }
            if (problem != null) {
                warnings.add(rejected(line, problem));
                continue;
            }
            seen.add(key);
            result.put(key, values);
        }
        return result;
    }

    private String rejected(String line, String problem) {
        return option + " line \"" + line + "\" ignored (" + problem + "); the default is kept";
    }

    interface FieldRule {
        /** Returns a problem description, or null when the value is valid. */
        String check(double value);
    }
}
