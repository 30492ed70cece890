package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.az.launcherlgold.R;
import com.az.launcherlgold.models.combines.OneAppWithSelectShortcutModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

import helpers.ClickListener;

/*
 * КЛАСС АДАПТЕР ДЛЯ ОТОБРАЖЕНИЯ СПИСКА ПРИЛОЖЕНИЙ С ИКОНКОЙ И НАЗВАНИЕМ
 */
public class AppShortcutAdapter extends BaseAppListAdapter<OneAppWithSelectShortcutModel, RecyclerView.ViewHolder> {

    // Интерфейс слушателя, передаваемый в ViewHolder
    public interface ShortcutListener {
    }

    // Последний созданный ViewHolder — для очистки при выключении
    public AppShortcutHolder lastHolder;

    // Метод для выключения
    public void release() {
        // Only the last created holder is cleared; earlier holders are left as they are. After the
        // first call the field is null, so repeating it does nothing.
        if (lastHolder != null) {
            lastHolder.clearContainer();
            lastHolder = null;
        }
    }

    /**
     * A negative position such as RecyclerView.NO_POSITION (-1) is ignored. A null item leaves the
     * holder showing the name and icon from its previous bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Проверяем, что позиция валидна
        if (position < 0) return;

        // Получаем объект данных, соответствующий текущей позиции
        OneAppWithSelectShortcutModel model = getItem(position);

        // Если объект данных не пустой
        if (model != null) {
            // Holders of any other type are skipped silently instead of failing on the cast.
            if (holder instanceof AppShortcutHolder) {
                // Привязывем данные к ViewHolder
                ((AppShortcutHolder) holder).bind(model, position);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Создаем LayoutInflater для создания View из XML-файла макета
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Создаем View из XML-файла макета для одного элемента списка
        View v = inflater.inflate(R.layout.view_app_layout, parent, false);
        // Создаем и возвращаем ViewHolder для созданного View
        AppShortcutHolder holder = new AppShortcutHolder(null, v);
        // The adapter keeps only this reference, so release can reach just the most recently
        // created holder.
        lastHolder = holder;
        return holder;
    }

    /**
     * ViewHolder для класса `AppShortcutAdapter`. Он ответственен за отображение данных модели `OneAppWithSelectShortcutModel`
     * в отдельном элементе `RecyclerView`.
     * Содержит ссылки на иконку и название приложения.
     */
    public static class AppShortcutHolder extends RecyclerView.ViewHolder{

        /**
         * Позиция текущего элемента в адаптере, переданная в `bind()`.
         */
        public int position;

        /**
         * `iconView`: ImageView для отображения иконки приложения.
         */
        public final ImageView iconView;
        /**
         * `titleView`: TextView для отображения названия приложения.
         */
        public final TextView titleView;

        /**
         * Констрейнт лейаут.
         */
        public final ConstraintLayout container;

        /**
         * Конструктор `AppShortcutHolder`.
         * Инициализирует `iconView`, `titleView` и нажатие на контейнер путем их поиска
         * по идентификатору в макете, переданном в `itemView`.
         * @param itemView View, представляющий отдельный элемент в `RecyclerView`.
         */
        public AppShortcutHolder(@Nullable ShortcutListener listener, @NonNull View itemView) {
            // The layout must contain constraintClickContainer, because it gets a click listener
            // without a null check. The icon and title views, in contrast, are checked for null in
            // bind.
            super(itemView);

            // Находим все View по их ID
            container = itemView.findViewById(R.id.constraintClickContainer);
            iconView = itemView.findViewById(R.id.imageViewApp);
            titleView = itemView.findViewById(R.id.textViewClick);

            // Настраиваем обработчик клика для контейнера
            container.setOnClickListener(new ClickListener() {
                @Override
                public void onViewClick(View v) {
                    onItemClick();
                }
            });
        }

        /**
         * This removes every child of the container from the layout, but the icon and title fields
         * still point to the removed views.
         */
        public void clearContainer() {
            if (container != null) {
                container.removeAllViews();
            }
        }

        /**
         * Функция `bind()` связывает данные модели `OneAppWithSelectShortcutModel`
         * с элементами `RecyclerView`, отображая название и иконку приложения.
         * @param model Модель данных с информацией о приложении.
         */
        public void bind(OneAppWithSelectShortcutModel model, int position){
            // Проверяем, что модель не равна null
            if (model != null) {
                // Обновляем позицию текущего элемента в адаптере
                this.position = position;

                // Если titleView не равен null, устанавливаем текст заголовка
                if (titleView != null) titleView.setText(model.nameApp);

                // Если iconView не равен null, загружаем изображение с помощью Glide
                if (iconView != null) {
                    // Создаем файл иконки
                    File file = new File(iconView.getContext().getFilesDir().getAbsolutePath() + File.separator + model.packageApp + ".png");
                    // Проверяем, существует ли файл
                    if (file.exists()) {
                        // Если файл существует, загружаем изображение из файла с помощью Glide
                        Glide.with(iconView.getContext())
                                .load(file)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .centerCrop()
                                .into(iconView);
                    } else {
                        // Если файл не существует, загружаем изображение из ресурса с помощью Glide
                        Glide.with(iconView.getContext())
                                .load(R.drawable.icon_temporary)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .centerCrop()
                                .into(iconView);
                    }
                }
            }
        }

        public void onItemClick() {
        }
    }
}
