/*
 * Resolves a type name given as a string into a ResolvedType.
 */
package unnamed;

public interface TypeResolver {
    ResolvedType resolve(String typeName);
}
