/*
 * Generates, at compile time, the Java source of the implementation class for each Settings
 * interface. generate walks the annotated methods and builds three texts side by side: the
 * accessor methods, the body of updateSettings, which copies keys from a JSONObject, and the body
 * of migrate, which copies keys a migration holds but prefs lacks. put and create supply the
 * snippets for a preference write and for a no-arg instance.
 */
package com.volcengine.push.settings;

import com.volcengine.push.settings.annotation.Settings;

import java.io.IOException;
import java.util.HashMap;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.annotation.processing.SupportedSourceVersion;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.ElementFilter;

/**
 * Writes p.XImpl, a SettingsManager implementing X, for each Settings interface p.X.
 */
@SupportedAnnotationTypes("com.volcengine.push.settings.annotation.Settings")
@SupportedSourceVersion(SourceVersion.RELEASE_17)
public class SettingsProcessor extends AbstractProcessor {

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment round) {
        for (var type : ElementFilter.typesIn(round.getElementsAnnotatedWith(Settings.class))) {
            // The type's string form is its qualified name, so p.X yields p.XImpl, the name
            // SettingsManager.obtain loads.
            try (var writer = processingEnv.getFiler().createSourceFile(type + "Impl", type).openWriter()) {
                writer.write(generate(type));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // Returning true claims Settings, so no later processor is offered it.
        return true;
    }

    private String generate(TypeElement type) {
        StringBuilder methods = new StringBuilder(), update = new StringBuilder(), migrate = new StringBuilder();
        for (var method : ElementFilter.methodsIn(type.getEnclosedElements())) {
            var values = new HashMap<String, String>();
            for (var mirror : method.getAnnotationMirrors()) {
                var annotation = mirror.getAnnotationType().asElement().getSimpleName().toString();
                // Defaults are included, so an unset desc still appears, and an element named
                // value is stored under its annotation's simple name, so
                // @TypeConverter(Tags.class) lands under TypeConverter.
                processingEnv.getElementUtils().getElementValuesWithDefaults(mirror).forEach((element, value) -> {
                    var name = element.getSimpleName().toString();
                    values.put(name.equals("value") ? annotation : name, value.toString());
                });
            }
            // AnnotationValue.toString renders source text, so key holds a literal such as "count"
            // with its quotes. A method with no key element gets no generated code.
            var key = values.get("key");
            if (key == null) {
                continue;
            }
            var getter = method.getParameters().isEmpty();
            var valueType = getter ? method.getReturnType() : method.getParameters().get(0).asType();
            var converter = values.get("TypeConverter");
            var kind = valueType.toString();
            // Only a primitive with no converter keeps its own type: int becomes Int, which gives
            // getInt and putInt. Everything else, including a converted List, goes through String.
            kind = converter == null && valueType.getKind().isPrimitive()
                    ? Character.toUpperCase(kind.charAt(0)) + kind.substring(1) : "String";
            // For getCount this yields prefs.getInt("count", 3), with the default taken from
            // defaultInt.
            var body = getter ? "prefs.get" + kind + "(" + key + ", " + values.get("default" + kind) + ")"
                    : put(kind, key, converter == null ? "value" : create(converter) + ".from(value)");
            if (getter) {
                if (converter != null) {
                    body = create(converter) + ".to(" + body + ")";
                }
                // The provider is used only while the key is absent, and its result bypasses the
                // converter.
                if (values.containsKey("DefaultValueProvider")) {
                    body = "prefs.contains(" + key + ") ? " + body + " : "
                            + create(values.get("DefaultValueProvider")) + ".create()";
                }
                body = "return " + body + ";";
                if (values.containsKey("desc")) { // of AppSettingGetter alone
                    // JSONObject has no optFloat, so the value is read as a double and narrowed.
                    var field = kind.equals("Float") ? "(float) data.optDouble(" : "data.opt" + kind + "(";
                    update.append("if (data.has(" + key + ")) " + put(kind, key, field + key + ")"));
                }
                // Only getters feed migrate, and a stored key is never overwritten, so rerunning
                // migrations on each obtain is harmless.
                migrate.append("if (migration.contains(" + key + ") && !prefs.contains(" + key + ")) "
                        + put(kind, key, "migration.get" + kind + "(" + key + ")"));
            }
            methods.append("public " + method.getReturnType() + " " + method.getSimpleName()
                    + "(" + (getter ? "" : valueType + " value") + ") {\n" + body + "}\n");
        }
        return "package " + type.getEnclosingElement() + ";\n"
                + "public class " + type.getSimpleName() + "Impl extends " + SettingsManager.class.getName()
                + " implements " + type + " {\n" + methods
                + "public void updateSettings(android.content.Context context, org.json.JSONObject data) {\n" + update
                + "}\nprotected void migrate(" + Migration.class.getName() + " migration) {\n" + migrate + "}\n}\n";
    }

    private static String put(String kind, String key, String value) {
        return "prefs.edit().put" + kind + "(" + key + ", " + value + ").apply();\n";
    }

    private static String create(String classLiteral) {
        // Turns p.Tags.class into new p.Tags(), so converters and providers need a public no-arg
        // constructor.
        return "new " + classLiteral.replaceAll("\\.class$", "()");
    }
}
